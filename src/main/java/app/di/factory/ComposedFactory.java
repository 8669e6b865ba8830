/*
 * Builds a new ComposedService on each get from four values fetched in order from its providers.
 */
package app.di.factory;

public final class ComposedFactory implements N7.d_2 {
   public final P7.a_2<B5.h_2> firstProvider;
   public final P7.a_2<B5.T_2> secondProvider;
   public final P7.a_2<B5.i_2> thirdProvider;
   public final P7.a_2<X5.d_2> fourthProvider;

   /**
    * The parameters are raw, and the last is an N7.d_2 stored in a P7.a_2 field, so one factory
    * can feed another; a wrong element type only shows up as a ClassCastException in get.
    */
   public ComposedFactory(P7.a_2 firstProvider, P7.a_2 secondProvider, P7.a_2 thirdProvider, N7.d_2 fourthProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
   }

   @Override
   public final Object get() {
      return new ComposedService(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
   }
}
