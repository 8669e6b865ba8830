/*
 * Holds a single store reference; isEmpty reports whether it is still unset.
 */
package app.hilt;

public final class StoreHolder {
  public i0.a_2 store;

  public boolean isEmpty() {
    return this.store == null;
  }
  
}
