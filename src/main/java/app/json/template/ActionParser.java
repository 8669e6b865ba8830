/*
 * Declares two parses of a JSONObject under a ParsingContext, as a JsonModel and TemplateResolver:
 * one yields an Action, the other an ActionTemplate.
 */
package app.json.template;

import app.json.parsing.JsonModel;
import app.json.parsing.ParsingContext;
import app.json.parsing.TemplateResolver;

import org.json.JSONObject;

public final class ActionParser implements JsonModel, TemplateResolver {
  public Action parse(ParsingContext context, JSONObject json) {
    throw null;
  }

  public ActionTemplate parseTemplate(ParsingContext context, JSONObject json) {
    throw null;
  }
}
