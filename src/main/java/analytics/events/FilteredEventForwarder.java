package analytics.events;

import app.measurement.EventNameTable;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e0_2;

import measurement.MeasurementApi;

import receiver.AnalyticsReceiver;

/**
 * Forwards the events whose names are in {@link AnalyticsState#forwardedEvents},
 * translating each name through {@link EventNameTable}.
 */
public final class FilteredEventForwarder implements MeasurementApi.OnEventListener {

    public final AnalyticsState state;

    public FilteredEventForwarder(AnalyticsState state) {
        this.state = state;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        // Only forward events that are listed in the state's set.
        if (!state.forwardedEvents.contains(name)) {
            return;
        }

        Bundle forwarded = new Bundle();

        // Looks the name up in the parallel keys/values arrays, which must stay the same length
        // and order.
        String filteredName = e0_2.u(name, EventNameTable.keys, EventNameTable.values);
        // Fall back to the original name when it has no mapping.
        if (filteredName == null) {
            filteredName = name;
        }

        forwarded.putString("events", filteredName);
        ((AnalyticsReceiver) state.sink).onMessageTriggered(2, forwarded);
    }
}
