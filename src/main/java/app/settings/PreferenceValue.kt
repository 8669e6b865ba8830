package app.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/** A property stored under [key]; [type] is the Kotlin class of the value. */
class PreferenceValue<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val default: T,
    private val type: KClass<*>,
) : ReadWriteProperty<Any?, T> {

    /**
     * Reads use the same type dispatch as setValue, so type must match what the key was written
     * with. A stored value of another type makes SharedPreferences throw ClassCastException.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = preferences.read(key, default, type)

    /**
     * Any type other than Boolean, Float, Int or String is written as a string set, so a Long or
     * Double value fails the Set<String> cast.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        preferences.edit {
            @Suppress("UNCHECKED_CAST")
            when (type) {
                Boolean::class -> putBoolean(key, value as Boolean)
                Float::class -> putFloat(key, value as Float)
                Int::class -> putInt(key, value as Int)
                String::class -> putString(key, value as String)
                else -> putStringSet(key, value as Set<String>)
            }
        }
    }
}

/**
 * The result is cast to T unchecked, so a wrong T fails only where the value is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.read(key: String, default: T, type: KClass<*>): T = when (type) {
    Boolean::class -> getBoolean(key, default as Boolean)
    Float::class -> getFloat(key, default as Float)
    Int::class -> getInt(key, default as Int)
    String::class -> getString(key, default as String)
    else -> getStringSet(key, default as Set<String>)
} as T
