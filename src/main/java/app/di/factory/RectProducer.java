/*
 * Returns a new RectHolder on every get, so no Rect is shared; RectProducerHolder.INSTANCE is the
 * shared factory.
 */
package app.di.factory;

public final class RectProducer implements N7.d_2 {
   @Override
   public final Object get() {
      return new RectHolder();
   }

   public static final class RectProducerHolder {
      public static final RectProducer INSTANCE = new RectProducer();
   }
}
