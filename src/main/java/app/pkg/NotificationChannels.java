/*
 * Builds a notification channel with a fixed id, a fixed display name and default importance; it
 * is returned, not registered here.
 */
package app.pkg;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {

  public static NotificationChannel createNotificationChannel() {
    CharSequence channelName = "Channel Name";
    String channelId = "My_Notification_Channel";
    int importance = NotificationManager.IMPORTANCE_DEFAULT;
    return new NotificationChannel(channelId, channelName, importance);
  }
}
