/*
 * Lets callers add a completion listener to be run on a given Executor, and remove a listener
 * again.
 */
package app.tasks;

import app.listeners.TaskListener;

import java.util.concurrent.Executor;

public interface TaskListenerRegistry {
    void addListener(final Executor p0, final TaskCompleteListener p1);

    void removeListener(final TaskListener p0);
}
