/*
 * Keeps the app in the foreground by turning each start command into a startForeground call with a
 * fixed notification. onStartCommand first passes the start to the analytics SDK's push helper. It
 * then calls prepareForegroundNotification, which creates the channel on API 26+ and posts
 * notification id 1234. Errors are printed rather than thrown, and START_STICKY asks the system to
 * restart the service after it is killed.
 */
package com.cydalin.geo.core.location.keepalive

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.cydalin.virtuallocation.R

/**
 * Foreground service that keeps a location tracking notification shown.
 */
class ForegroundNotifyService : Service() {

    companion object {
        val TAG = ForegroundNotifyService::class.java.simpleName
    }

    /**
     * The same channel id is used to create the channel and to build the notification, and the two
     * must match or the notification has no channel on API 26+.
     */
    val CHANNEL_ID = "channel_foreground_notify"

    override fun onBind(intent: Intent): IBinder? {
        Log.d(TAG, "onBind()")
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        try {
            super.onStartCommand(intent, flags, startId)
            Log.d(TAG, "onStartCommand()")
            prepareForegroundNotification()

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Returned even when notification setup failed, because the exception is caught and only
        // printed above.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "Service-onDestroy")
        stopSelf()
    }

    /**
     * Immutable requests always add FLAG_IMMUTABLE, while mutable ones add FLAG_MUTABLE only on
     * Android 12 (S) and later, which leaves just FLAG_UPDATE_CURRENT below it.
     */
    fun getPendingIntentFlags(isMutable: Boolean = false): Int {
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (isMutable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_MUTABLE
        } else if (!isMutable) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        return flags
    }

    private fun prepareForegroundNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    "Location Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
            }
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Location tracking")
                .setSmallIcon(R.mipmap.ic_notify_vl)
                .build()
            startForeground(1234, notification)
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }
}
