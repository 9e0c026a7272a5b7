/*
 * Plain holder for a notification, its id, a channel id and name, and a needRecreateChannelId
 * flag. toString prints every field for logging.
 */
package app.download;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.O)
public final class ForegroundServiceConfig {
    public int notificationId;
    public String notificationChannelId;
    public String notificationChannelName;
    public Notification notification;
    public boolean needRecreateChannelId;

    @Override
    public String toString() {
        // Null fields print as "null", and the two string fields are wrapped in single quotes.
        return "ForegroundServiceConfig{" +
                "notificationId=" + notificationId +
                ", notificationChannelId='" + notificationChannelId + '\'' +
                ", notificationChannelName='" + notificationChannelName + '\'' +
                ", notification=" + notification +
                ", needRecreateChannelId=" + needRecreateChannelId +
                '}';
    }
}
