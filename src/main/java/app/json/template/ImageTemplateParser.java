/*
 * Declares parsing of a JSONObject under a ParsingContext into an ImageTemplate, acting as an
 * ImageTemplate-typed TemplateResolver and a JsonModel.
 */
package app.json.template;

import app.json.parsing.JsonModel;
import app.json.parsing.ParsingContext;
import app.json.parsing.TemplateResolver;

import org.json.JSONObject;

public final class ImageTemplateParser implements JsonModel, TemplateResolver<ImageTemplate> {
  public final ImageTemplate parse(ParsingContext context, JSONObject json) {
    throw null;
  }
}
