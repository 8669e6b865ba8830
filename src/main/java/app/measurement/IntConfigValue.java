/*
 * Config entry backed by an int source: getValue reads source.v() fresh on every call, and the
 * entry reports itself as never deferred and always enabled.
 */
package app.measurement;

/** A configuration entry whose value is read from an int-valued source. */
public final class IntConfigValue extends ConfigValueBase {
    public final com.google.android.gms.internal.measurement.f1 source;

    public IntConfigValue(
            ConfigInjector injector, String key, int i, com.google.android.gms.internal.measurement.f1 source) {
        this.source = source;
    }

    @Override
    public final int getValue() {
        // No caching here, so each call goes back to the source.
        return source.v();
    }

    @Override
    public final boolean isDeferred() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
