/*
 * Declares two parses of a JSONObject under a ParsingContext, as a JsonModel and TemplateResolver:
 * one yields a FlagReader, the other a DivisionTemplate.
 */
package app.json.template;

import app.json.parsing.JsonModel;
import app.json.parsing.ParsingContext;
import app.json.parsing.TemplateResolver;

import org.json.JSONObject;

public final class TextParser implements JsonModel, TemplateResolver {
  public FlagReader parse(ParsingContext context, JSONObject json) {
    throw null;
  }

  public DivisionTemplate parseTemplate(ParsingContext context, JSONObject json) {
    throw null;
  }
}
