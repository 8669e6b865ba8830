/*
 * On each get, selector 0 wraps the provider's L5.d_2 in a new ServiceWrapper; any other selector
 * builds a new f6.e_2 from the provider's ServiceSource.
 */
package app.di.factory;

public final class SwitchFactory implements N7.d_2 {
   public final int selector;
   public final P7.a_2 provider;

   public SwitchFactory(P7.a_2 provider, int selector) {
      this.selector = selector;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      switch(this.selector) {
         case 0:
            return new ServiceWrapper((L5.d_2)this.provider.get());
         default:
            return new f6.e_2((ServiceSource)this.provider.get());
      }
   }
}
