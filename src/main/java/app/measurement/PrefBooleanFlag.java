/*
 * Boolean flag stored under one key in the store's SharedPreferences; getValue reads the stored
 * value once, falling back to defaultValue, and serves later calls from the cached field.
 */
package app.measurement;

import android.content.SharedPreferences;

import checks.Preconditions;

/** A boolean shared-preference flag whose value is cached in memory after the first read. */
public final class PrefBooleanFlag {
    public final PreferenceStore storage;
    public final String key;
    public final boolean defaultValue;

    public boolean loaded;

    public boolean value;

    public PrefBooleanFlag(PreferenceStore storage, String key, boolean defaultValue) {
        this.storage = storage;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so even
     * with loaded still false a later first read returns this value.
     */
    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = storage.getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
        this.value = value;
    }

    public final boolean getValue() {
        if (!loaded) {
            loaded = true;
            value = storage.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }
}
