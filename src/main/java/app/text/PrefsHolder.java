/*
 * Holds a SharedPreferences reference plus a static slot for one shared instance; nothing here
 * creates or assigns either.
 */
package app.text;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public static PrefsHolder instance;
    public SharedPreferences preferences;
}
