/*
 * Builds a new SlideImage on every get from a BaseComponent and a FeatureFlags, both fetched from
 * their providers at that moment, base first.
 */
package app.di.factory;

public final class CombinedFactory implements N7.d_2 {
   public final P7.a_2<BaseComponent> baseProvider;
   public final P7.a_2<FeatureFlags> flagsProvider;

   public CombinedFactory(P7.a_2<BaseComponent> baseProvider, P7.a_2<FeatureFlags> flagsProvider) {
      this.baseProvider = baseProvider;
      this.flagsProvider = flagsProvider;
   }

   @Override
   public final Object get() {
      return new SlideImage(this.baseProvider.get(), this.flagsProvider.get());
   }
}
