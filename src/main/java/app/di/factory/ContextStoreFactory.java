/*
 * Builds a new FlagKey on each get from a Context and a ViewIdStore, casting each provider's
 * result; a provider that yields another type makes get throw ClassCastException.
 */
package app.di.factory;

import android.content.Context;

public final class ContextStoreFactory implements N7.d_2 {
   public final P7.a_2<Context> contextProvider;
   public final P7.a_2<ViewIdStore> idStoreProvider;

   public ContextStoreFactory(P7.a_2 contextProvider, N7.d_2 idStoreProvider) {
      this.contextProvider = contextProvider;
      this.idStoreProvider = idStoreProvider;
   }

   @Override
   public final Object get() {
      return new FlagKey((Context)this.contextProvider.get(), (ViewIdStore)this.idStoreProvider.get());
   }
}
