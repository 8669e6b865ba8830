/*
 * Callbacks to attach to and detach from an Activity; each may throw any Throwable.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivitySubscriber {
    void subscribe(Activity activity) throws Throwable;

    void unsubscribe(Activity activity) throws Throwable;
}
