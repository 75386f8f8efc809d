/*
 * Builds the notification the service uses to run in the foreground. On API 26+ notifyRequest
 * registers channel "1" on every call before building, because the builder posts to that channel
 * id. The content is a custom RemoteViews layout that shows the build time as HH:mm. getManager
 * fetches the NotificationManager lazily and caches it.
 */
package com.cydalin.virtuallocation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotifyManagerJ {

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager = null;
    private Context mContext;

    public NotifyManagerJ(Context context) {
        mContext = context;
        mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSmallIcon(R.mipmap.ic_notify_vl);
    }

    /**
     * Looks up the system service on the first call and returns the same instance after that.
     */
    public NotificationManager getManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    public Notification notifyRequest(String title, String content, String titleUrl, String contentUrl) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "1";
            // Re-creating a channel with an existing id is allowed, so calling this repeatedly
            // does not fail.
            NotificationChannel channel = new NotificationChannel(id, "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            // 设置显示角标
            channel.setShowBadge(true);
            getManager().createNotificationChannel(channel);
        }

        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.layout_notify_vl);
        Date date = new Date();
        // The time is stamped once at build and does not update afterwards.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        remoteViews.setTextViewText(R.id.tv_time_vl, format.format(date));
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "1");
        notificationBuilder
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.icon_16x16_standard_vl);
        notificationBuilder.setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(content)
                .setCustomContentView(remoteViews);
        notification = notificationBuilder.build();
        // Assigning replaces every flag the builder set, so the result carries only auto-cancel
        // and alert-once.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        return notification;
    }
}
