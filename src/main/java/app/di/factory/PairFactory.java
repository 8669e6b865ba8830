/*
 * Builds a new RectPairService on each get from a RectHolder and a ComposedService; the rectangle
 * side is fixed to the RectProducer singleton, so each service gets a fresh RectHolder.
 */
package app.di.factory;

public final class PairFactory implements N7.d_2 {
   public final P7.a_2<RectHolder> rectProvider;
   public final P7.a_2<ComposedService> composedProvider;

   public PairFactory(N7.d_2 composedProvider) {
      RectProducer producer = RectProducer.RectProducerHolder.INSTANCE;
      this.rectProvider = (P7.a_2<RectHolder>) (P7.a_2) producer;
      this.composedProvider = composedProvider;
   }

   @Override
   public final Object get() {
      return new RectPairService(this.rectProvider.get(), this.composedProvider.get());
   }
}
