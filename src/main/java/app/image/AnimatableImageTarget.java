/*
 * Shows the resources of an image request in an ImageView and runs them when they are Animatable.
 * onResourceReady hands the resource to the subclass's setResource and keeps it as animatable if
 * it can animate, starting it at once. The start, failure and clear callbacks blank the resource,
 * forget the animation and show the given placeholder drawable. onStart and onStop resume or pause
 * the animation that was kept.
 */
package app.image;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AnimatableImageTarget<Z> extends ViewTarget<ImageView, Z> {
  public Animatable animatable;

  public AnimatableImageTarget(View view) {
    super(view);
  }

  public abstract void setResource(Z z);

  @Override
  public final void onResourceReady(Object object) {
    setResource((Z) object);

    Z object2 = (Z) object;
    if (object2 instanceof Animatable) {
      animatable = (Animatable) object2;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  @Override
  public final void onLoadStarted(Drawable drawable) {
    setResource(null);
    animatable = null;
    ((ImageView) view).setImageDrawable(drawable);
  }

  @Override
  public final void onLoadFailed(Drawable drawable) {
    setResource(null);
    animatable = null;
    ((ImageView) view).setImageDrawable(drawable);
  }

  @Override
  public final void onLoadCleared(Drawable drawable) {
    // Parent clear handling runs first, then any running animation is stopped before its reference
    // is dropped.
    super.onLoadCleared(drawable);
    if (animatable != null) {
      animatable.stop();
    }

    setResource(null);
    animatable = null;
    ((ImageView) view).setImageDrawable(drawable);
  }

  @Override
  public final void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public final void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }
}
