package com.gt.name.ultis

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.names.repository.NamesRepository
import app.util.NotificationHelper
import app.util.UtilInjector
import app.util.goAsyncCoroutine
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The daily reminder (alarms from the splash and the main screen): posts a notification with a
 * name from the repository; tapping it opens the app.
 */
class AlarmReceiver : BroadcastReceiver() {

    lateinit var namesRepository: NamesRepository

    /**
     * Fields are injected at the start of each onReceive, before namesRepository is read.
     */
    override fun onReceive(context: Context, intent: Intent) {
        ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as UtilInjector).injectReceiver(this)
        // goAsync lets the work go on after onReceive returns, though the system still limits how
        // long it may stay pending.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            pendingResult.goAsyncCoroutine(this) {
                val name = namesRepository.getARandomName()
                val helper = NotificationHelper(context)
                helper.builder.setContentText(name)
                // The fixed id means each reminder replaces the one before it instead of stacking.
                helper.compat.notify(NOTIFICATION_ID, helper.builder.build())
            }
        }
    }

    companion object {
        const val NOTIFICATION_ID = 100
    }
}
