/*
 * Contract for the destination of a load request: it reports its size through callbacks, stores
 * its Request, and receives started, ready, failed and cleared events with drawables.
 */
package app.image;

import android.graphics.drawable.Drawable;

import lifecycle.LifecycleListener;
import request.Request;

public interface RequestTarget<R> extends LifecycleListener {
  void getSize(SizeCallback sizeCallback);

  void onLoadCleared(Drawable drawable);

  void removeCallback(SizeCallback sizeCallback);

  Request getRequest();

  void setRequest(Request request);

  void onLoadFailed(Drawable drawable);

  void onLoadStarted(Drawable drawable);

  void onResourceReady(Object resource);
}
