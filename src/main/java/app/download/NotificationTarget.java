/*
 * Glide target that sets a loaded bitmap as the large icon of a notification builder and reposts
 * the notification under its id. When the load is cleared or fails, it reposts the notification
 * with the builder unchanged. All three callbacks use NotificationHelper.notificationManager,
 * which must be set before Glide calls back, or the notify call throws on null.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// === 自定义 Target，直接操作 Notification ===
public final class NotificationTarget extends CustomTarget {
    /**
     * Id passed to notify, so the repost replaces the existing notification instead of adding a
     * new one.
     */
    public final int notificationId;
    public final NotificationCompat.Builder builder;

    public NotificationTarget(NotificationCompat.Builder builder, int notificationId) {
        super();
        this.builder = builder;
        this.notificationId = notificationId;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        NotificationManager notificationManager = NotificationHelper.notificationManager;
        // The notification is rebuilt from the builder's current state, so earlier text and
        // progress are kept.
        Notification notification = this.builder.build();
        notificationManager.notify(this.notificationId, notification);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        NotificationManager notificationManager = NotificationHelper.notificationManager;
        Notification notification = this.builder.build();
        notificationManager.notify(this.notificationId, notification);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast requires the Glide request to produce a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        this.builder.setLargeIcon(bitmap);
        NotificationManager notificationManager = NotificationHelper.notificationManager;
        Notification notification = this.builder.build();
        notificationManager.notify(this.notificationId, notification);
    }
}
