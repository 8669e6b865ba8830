package analytics.events;

import android.os.Bundle;

import measurement.MeasurementApi;

import receiver.AnalyticsReceiver;

/**
 * {@link MeasurementApi.OnEventListener} that passes logged events on to the listener
 * stored in {@link EventSinkHolder}.
 */
public final class EventForwarder implements MeasurementApi.OnEventListener {

    public final EventSinkHolder holder;

    public EventForwarder(EventSinkHolder holder) {
        this.holder = holder;
    }

    /**
     * Forwards an analytics event to the bound sink.
     *
     * <p>Events without an origin and events listed in {@link EventFilter#blockedEvents}
     * are dropped. All other events are rebuilt into a fresh {@link Bundle} of the shape
     * {@code {name, timestampInMillis, params}}.
     */
    @Override
    public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
        // A null origin drops the event even when its name is not blocked.
        if (origin != null && !EventFilter.blockedEvents.contains(name)) {
            Bundle event = new Bundle();
            event.putString("name", name);
            event.putLong("timestampInMillis", timestampInMillis);
            // The caller's params bundle is stored as is, so later changes to it show in the
            // forwarded event.
            event.putBundle("params", params);
            ((AnalyticsReceiver) holder.sink).onMessageTriggered(3, event);
        }
    }
}
