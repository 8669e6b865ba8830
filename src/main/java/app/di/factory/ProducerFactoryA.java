/*
 * Returns a new PlainComponent on every get; FactoryHolder.INSTANCE is the one shared factory.
 */
package app.di.factory;

public final class ProducerFactoryA implements N7.d_2 {
   @Override
   public final Object get() {
      return new PlainComponent();
   }

   public static final class FactoryHolder {
      public static final ProducerFactoryA INSTANCE = new ProducerFactoryA();
   }
}
