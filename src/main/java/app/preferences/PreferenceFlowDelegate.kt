package app.preferences

import android.content.SharedPreferences
import app.settings.read
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** A flow of the value stored under [key]: the current value, then each change. */
class PreferenceFlowDelegate<T>(
    preferences: SharedPreferences,
    key: String,
    default: T,
    type: KClass<*>,
) : ReadOnlyProperty<Any?, Flow<T>> {

    val value: Flow<T> = callbackFlow {
        // Uses trySend because the listener cannot suspend; a change is dropped if the channel
        // buffer is full.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
            if (changed == key) trySend(prefs.read(key, default, type))
        }
        // The listener is registered before the first read, so a change between the two is not
        // lost.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(preferences.read(key, default, type))
        // Unregisters when the collector stops; until then the flow keeps the listener referenced,
        // since SharedPreferences holds it only weakly.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Flow<T> = value
}
