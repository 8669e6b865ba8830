/*
 * Declares a JsonModel type with no fields or methods of its own.
 */
package app.json.template;

import app.json.parsing.JsonModel;

public final class EmptyTemplate implements JsonModel {
}
