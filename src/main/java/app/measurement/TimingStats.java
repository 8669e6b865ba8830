/*
 * Plain mutable holder of timing counters and extremes, with no behavior.
 */
package app.measurement;

public final class TimingStats {
    public long lastUpdate;
    public long total;
    public long count;
    public long sum;
    public long maxTime;
    public long minTime;
}
