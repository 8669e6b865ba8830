/*
 * Returns a new ViewIdStore on every get; IdStoreHolder.INSTANCE is the one shared factory.
 */
package app.di.factory;

public final class ProducerFactoryB implements N7.d_2 {
   @Override
   public final Object get() {
      return new ViewIdStore();
   }

   public static final class IdStoreHolder {
      public static final ProducerFactoryB INSTANCE = new ProducerFactoryB();
   }
}
