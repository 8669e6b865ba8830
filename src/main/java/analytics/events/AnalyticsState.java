package analytics.events;

import connector.AnalyticsBridge;

import java.util.HashSet;

/**
 * Event names to forward together with the listener that receives them.
 */
public final class AnalyticsState {

    /** Listener that receives forwarded events. */
    public AnalyticsBridge.Listener sink;

    /** Names of the events that are forwarded. */
    public HashSet forwardedEvents;
}
