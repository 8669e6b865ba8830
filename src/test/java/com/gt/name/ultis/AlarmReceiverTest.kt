package com.gt.name.ultis

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.gt.name.NameGeneratorApp
import com.gt.name.data.local.AppDatabase
import com.gt.name.data.model.TextType
import com.gt.name.ui.main.MainActivity
import com.gt.name.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {
    private val app: NameGeneratorApp = ApplicationProvider.getApplicationContext()

    @Test
    fun theSplashAlarmPostsANameFromTheDatabaseThatOpensTheApp() {
        // Starting the splash screen schedules the reminder alarm; the earliest scheduled one is
        // then fired by hand.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        alarm.operation!!.send()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        // The notification comes after a database read, so the main looper is drained again and
        // again for up to 10 seconds until one appears.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() fails if there is no notification or more than one.
        val notification = notifications.allNotifications.single()
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        val templates = runBlocking { AppDatabase.INSTANCE!!.dao().loadTextsByType(TextType.Suggestion) }.map { it.content }
        // Each Suggestion template holds "nnnn" where the name goes, so "Try nnnn now" matches
        // "Try Ava now". A template without "nnnn" splits into one part and throws on tail.
        assertTrue(text, templates.any { it.split("nnnn").let { (head, tail) -> text.startsWith(head) && text.endsWith(tail) } })
        // Tapping the notification must open the splash screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun anEveningStartSetsBothRemindersForSevenTomorrow() {
        // A zone where it is now 21:xx, whatever the machine's clock says.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // At 03:xx UTC, 21 - 3 = 18, which is over 14, so the zone is GMT-6, where it is 21:xx.
        val offset = (21 - utcHour).let { if (it > 14) it - 24 else it } // GMT-9 to GMT+14
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)))
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            assertEquals(2, alarms.size)
            for (alarm in alarms) {
                // Calendar.getInstance uses the zone set above, so this is the local hour.
                assertEquals(19, Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.get(Calendar.HOUR_OF_DAY))
                // It is already past 19:00 locally, so a future 19:00 must be tomorrow's.
                assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
            }
        } finally {
            // The default zone is shared by the whole JVM, so it is restored for later tests.
            TimeZone.setDefault(zone)
        }
    }
}
