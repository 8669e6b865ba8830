/*
 * Stateless class with one shared instance, created when the class is initialized.
 */
package app.tasks;

public final class EmptyHolder {
    public final static EmptyHolder INSTANCE;

    static {
        INSTANCE = new EmptyHolder();
    }

    public EmptyHolder() {
        super();
    }
}
