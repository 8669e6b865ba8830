// Stand-in for SimpleCropView's load callback (the library is not served by Maven Central):
// only what app/crop calls.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
  void onSuccess();

  void onError();
}
