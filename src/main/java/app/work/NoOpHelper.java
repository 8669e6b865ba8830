/*
 * Stateless helper whose static noop method does nothing when called.
 */
package app.work;

public final class NoOpHelper {
    public NoOpHelper() {
        super();
    }

    public static void noop() {
    }
}
