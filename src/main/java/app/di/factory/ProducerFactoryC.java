/*
 * Returns a new EmptyComponent on every get; ProducerHolder.INSTANCE is the one shared factory.
 */
package app.di.factory;

public final class ProducerFactoryC implements N7.d_2 {
   @Override
   public final Object get() {
      return new EmptyComponent();
   }

   public static final class ProducerHolder {
      public static final ProducerFactoryC INSTANCE = new ProducerFactoryC();
   }
}
