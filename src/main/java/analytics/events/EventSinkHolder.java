package analytics.events;

import connector.AnalyticsBridge;

/**
 * Holds the listener that receives logged events.
 */
public final class EventSinkHolder {

    /** Listener that receives logged events. */
    public AnalyticsBridge.Listener sink;
}
