/*
 * Keeps a shared NotificationManager and the builders keyed by notification id, so updateProgress
 * can repost a notification with a new percent. Both the manager and the builder for the id must
 * be set by other code first; otherwise the call returns silently.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;

public abstract class NotificationHelper {
    public static NotificationManager notificationManager = null;
    public static final HashMap<Integer, NotificationCompat.Builder> builders = new HashMap<>();
    // 使用保存的构建器实例更新通知进度
    public static void updateProgress(int notificationId, int progress) {
        if(notificationManager == null) {
            return;
        }

        NotificationCompat.Builder builder = builders.get(notificationId);
        if(builder == null) {
            return;
        }

        // Below 100 the bar is determinate and the notification ongoing; for example, 42 shows
        // "进度：42%". At 100 or above the bar is removed and the notification becomes dismissible.
        if(progress < 100) {
            // 更新进度条
            builder.setContentText("进度：" + progress + "%")
                    .setProgress(100, progress, false)
                    .setOngoing(true);
        }else {
            // 完成后清除进度条
            builder.setContentText("已完成")
                    // 清除进度条
                    .setProgress(0, 0, false)
                    .setOngoing(false);
        }

        Notification built = builder.build();
        notificationManager.notify(notificationId, built);
    }
}
