/*
 * Holds one final ValueSource of Double, with a shared ConsentValue default built with 14.
 */
package app.json.template;

import app.json.parsing.JsonModel;
import app.json.value.ValueSource;

public final class OpacityTemplate implements JsonModel {
  public static final ConsentValue DEFAULT_OPACITY = new ConsentValue(14);

  public OpacityTemplate(ValueSource<Double> value) {
    this.value = value;
  }

  public final ValueSource<Double> value;
}
