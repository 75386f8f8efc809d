/*
 * Runs as a WorkManager coroutine worker that promotes itself to the foreground with an ongoing
 * notification and then reports success. doWork calls createNotification, which makes sure the
 * channel exists, builds the notification and calls setForeground. If that throws
 * IllegalStateException, a cancellation returns false quietly, and any other case posts an
 * ordinary, dismissible notification with the same id instead. Other errors are printed, and
 * doWork returns success in every case.
 */
package com.cydalin.geo.core.location.keepalive

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.socks.library.KLog
import com.cydalin.virtuallocation.R
import java.util.concurrent.CancellationException

class LocationWorker(
    private val context: Context,
    private val workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * Serves as the notification id and, as the text "2000", as the channel id, so the foreground
     * and fallback notifications share one channel and replace each other.
     */
    private val NOTIFICATION_ID = 2000

    override suspend fun doWork(): Result {
        try {
            createNotification()
        }catch (e:Throwable){
            e.printStackTrace()
        }
        return Result.success()
    }

    private fun createChannel() {
        val notificationChannel = NotificationChannel(
            NOTIFICATION_ID.toString(),
            "location_sharing",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private suspend fun createNotification(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when it is missing, so repeated runs do not recreate it.
            if (notificationManager.getNotificationChannel(NOTIFICATION_ID.toString()) == null) {
                notificationManager.createNotificationChannel(  NotificationChannel(
                    NOTIFICATION_ID.toString(),
                    "location_sharing",
                    NotificationManager.IMPORTANCE_DEFAULT
                ))
            }
        }
        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_ID.toString())
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.mipmap.ic_notify_vl)
            .setOngoing(true)
        val notification = builder.build()

        // Failures from setForeground arrive as IllegalStateException, and the log below treats
        // them as foreground restrictions.
        return try {
            val foregroundInfo = ForegroundInfo(NOTIFICATION_ID,
                notification)
            setForeground(foregroundInfo)
            true
        } catch (exception: IllegalStateException) {
            // java.util.concurrent.CancellationException extends IllegalStateException, so a
            // cancelled worker also lands here and returns false without posting anything.
            if (exception is CancellationException) {
                return false
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            KLog.e("LocationWorker", "Unable to setForeground due to restrictions", exception)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager.getNotificationChannel(NOTIFICATION_ID.toString()) == null) {
                    notificationManager.createNotificationChannel(  NotificationChannel(
                        NOTIFICATION_ID.toString(),
                        "location_sharing",
                        NotificationManager.IMPORTANCE_DEFAULT
                    ))
                }
            }
            // Unlike the foreground one, the fallback notification is not ongoing and cancels
            // itself when tapped, so the user can dismiss it.
            val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_ID.toString())
                .setSmallIcon(R.mipmap.ic_notify_vl)
                .setContentTitle(applicationContext.getString(R.string.app_name))
                .setContentText("location sharing")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
            val notification = builder.build()
            notificationManager.notify(NOTIFICATION_ID, notification)
            // Reports the posted notification to the analytics SDK after notify.
            PushAutoTrackHelper.onNotify(notificationManager,NOTIFICATION_ID, notification)
            false
        }
    }
}
