package app.measurement;

import android.os.Bundle;

/**
 * Callback that receives events.
 */
public interface EventCallback {

    /**
     * Called with the event's time in milliseconds, its parameters, and the source and action
     * strings.
     */
    void onEvent(long timestampMillis, Bundle event, String source, String action);
}
