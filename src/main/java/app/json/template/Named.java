/*
 * Declares a single accessor for any type that exposes a name string.
 */
package app.json.template;

public interface Named {
  String getName();
}
