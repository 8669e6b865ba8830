/*
 * Declares two parses of a JSONObject under a ParsingContext, as a JsonModel and TemplateResolver:
 * one yields a Circle, the other a CircleTemplate.
 */
package app.json.template;

import app.json.parsing.JsonModel;
import app.json.parsing.ParsingContext;
import app.json.parsing.TemplateResolver;

import org.json.JSONObject;

public final class ShapeParser implements JsonModel, TemplateResolver {
  public Circle parse(ParsingContext context, JSONObject json) {
    throw null;
  }

  public CircleTemplate parseTemplate(ParsingContext context, JSONObject json) {
    throw null;
  }
}
