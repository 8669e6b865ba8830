/*
 * An Error subclass that carries only a message, with no cause or extra state.
 */
package app.error;

public final class ProcessingError extends Error {
    public ProcessingError(String message) {
        super(message);
    }
}
