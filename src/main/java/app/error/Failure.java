/*
 * Abstract base whose subclasses must report the Throwable behind a failure.
 */
package app.error;

public abstract class Failure {
    public abstract Throwable getThrowable();
}
