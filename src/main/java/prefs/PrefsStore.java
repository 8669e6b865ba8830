package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * The style store of the old screens: one preferences file behind a static instance, holding the
 * chosen theme colour under "pref_key_style".
 */
public final class PrefsStore {
	public static PrefsStore instance;
	public SharedPreferences prefs;

	/** Creates the instance once; later calls keep it. */
	public static void init(Context context) {
		// Not synchronized, so init must first run on one thread; getInstance returns null until
		// it does.
		if (instance == null) {
			PrefsStore store = new PrefsStore();
			// The application context, so the store keeps no activity alive.
			store.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			instance = store;
		}
	}

	public static PrefsStore getInstance() {
		return instance;
	}

	/** The theme colour ThemedActivity.setColor stored, black when none was chosen. */
	public int getThemcolor() {
		return prefs.getInt("pref_key_style", Color.BLACK);
	}
}
