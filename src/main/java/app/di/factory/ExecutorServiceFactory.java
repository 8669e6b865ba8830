/*
 * Builds a new ExecutorBackedService on each get, pairing a B5.g_2 from the first provider with an
 * ExecutorService from the second; this factory never creates or shuts down the executor.
 */
package app.di.factory;

import java.util.concurrent.ExecutorService;

public final class ExecutorServiceFactory implements N7.d_2 {
   public final P7.a_2<B5.g_2> sourceProvider;
   public final P7.a_2<ExecutorService> executorProvider;

   public ExecutorServiceFactory(P7.a_2<B5.g_2> sourceProvider, P7.a_2<ExecutorService> executorProvider) {
      this.sourceProvider = sourceProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public final Object get() {
      return new ExecutorBackedService(this.sourceProvider.get(), this.executorProvider.get());
   }
}
