/*
 * Prepares a notification template without posting anything. On construction it registers the
 * channel where channels exist, then configures a builder with icons, title, high priority and a
 * tap action that relaunches SplashActivity in a fresh task. builder and compat are exposed for
 * posting.
 */
package app.util

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.pkg.NotificationChannels
import app.R
import com.gt.name.ui.splash.SplashActivity

class NotificationHelper(val context: Context) {
    val compat: NotificationManagerCompat = NotificationManagerCompat.from(context)
    val builder: NotificationCompat.Builder

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannels.createNotificationChannel()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("notification", true)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent, replacing
        // its extras with these.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // This channel id must match the one registered above, or notifications from this builder
        // won't show on Android O and later.
        builder = NotificationCompat.Builder(context, "My_Notification_Channel")
            .setSmallIcon(R.drawable.notification_badge)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.banner_illustration_rotation))
            .setContentTitle(context.getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
            .setAutoCancel(true)
    }
}
