/*
 * Exposes one shared FixedSize default, built with the value 15, as a constant.
 */
package app.json.template;

import app.json.parsing.JsonModel;

public final class DefaultValues implements JsonModel {
  public static final FixedSize DEFAULT_SIZE = new FixedSize(15);
}
