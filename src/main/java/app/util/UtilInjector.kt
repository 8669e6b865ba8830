package app.util

import com.gt.name.ultis.AlarmReceiver

/** Injects the reminder receiver's fields from the application component. */
interface UtilInjector {
    /**
     * The receiver's injected fields stay unset until this runs.
     */
    fun injectReceiver(receiver: AlarmReceiver)
}
