/*
 * Creates threads from the platform's default factory, wrapping each task in a TaskRunnable of
 * type 0 and giving every thread the same fixed name.
 */
package app.worker;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

   public final String name;

   public final ThreadFactory delegate = Executors.defaultThreadFactory();

   public NamedThreadFactory(String name) {
      this.name = name;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      // Wrapped so the task runs at default thread priority.
      TaskRunnable task = new TaskRunnable(runnable, 0);
      Thread thread = this.delegate.newThread(task);
      // All threads made by one factory share this name, so the name alone cannot tell them apart.
      thread.setName(this.name);
      return thread;
   }
}
