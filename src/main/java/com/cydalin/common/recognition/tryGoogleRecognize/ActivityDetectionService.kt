/*
 * Foreground service that keeps activity recognition running. onStartCommand posts an ongoing
 * notification on CHANNEL_ID. It then creates an ActivityRecognitionClient and a PendingIntent
 * aimed at DetectedActivityIntentService, and registers that pending intent for periodic updates.
 * onDestroy unregisters the same pending intent. Both request and removal are skipped on Android
 * 10 and later when the ACTIVITY_RECOGNITION permission is not granted.
 */
package com.cydalin.common.recognition.tryGoogleRecognize

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.ActivityRecognitionClient
import com.socks.library.KLog
import com.cydalin.virtuallocation.R

class ActivityDetectionService : Service() {

    companion object {
        val TAG: String = ActivityDetectionService::class.java.getSimpleName()

        /**
         * On API 26+ this logs whether the channel already exists and then creates it at default
         * importance. Creating it again with the same id does not add a second channel.
         */
        fun createActivityDetectionChannel(manager: NotificationManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = manager.getNotificationChannel(Constants.CHANNEL_ID);

                if (notificationChannel != null) {
                    KLog.i("TTTTTTT",notificationChannel);
                }else{
                    KLog.i("TTTTTTT","null channel");
                }

                val channel = NotificationChannel(
                    Constants.CHANNEL_ID,
                    "Location Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                manager.createNotificationChannel(channel)
            }
        }
    }

    private var mActivityRecognitionClient: ActivityRecognitionClient? = null
    private var mPendingIntent: PendingIntent? = null

    /**
     * Returning null means the service can be started but not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        Log.d(TAG, "onBind()")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate()")
        initData()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "onStartCommand()")

        // The notification is posted before updates are requested. The pending intent uses request
        // code 1 and is kept so that removeActivityUpdatesHandler can unregister exactly what was
        // registered.
        prepareForegroundNotification()
        mActivityRecognitionClient = ActivityRecognitionClient(this)

        val intentService = Intent(this, DetectedActivityIntentService::class.java)
        mPendingIntent = PendingIntent.getService(this, 1, intentService, Utils.getPendingIntentFlags(true))

        requestActivityUpdatesHandler()
        // With START_STICKY the system restarts the service after killing it. That calls
        // onStartCommand again, which builds a new client and repeats the request.
        return Service.START_STICKY
    }

    /*
     * Registers for activity recognition updates using the
     * ActivityRecognitionClient. Registers success and failure callbacks.
     */
    @SuppressLint("MissingPermission")
    private fun requestActivityUpdatesHandler() {
        Log.d(TAG, "requestActivityUpdatesHandler()");
        if (mActivityRecognitionClient == null) {
            return
        }

        // From API 29 activity recognition is a runtime permission; without it the request returns
        // quietly, with no log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // Updates reach DetectedActivityIntentService about every 15000 ms, that is 15 seconds.
        // Both fields are assigned in onStartCommand before this call.
        val task = mActivityRecognitionClient!!.requestActivityUpdates(
            Constants.DETECTION_INTERVAL_IN_MILLISECONDS,
            mPendingIntent!!)

        task.addOnSuccessListener {
            Log.d(TAG, "Successfully requested activity updates")
        }

        task.addOnFailureListener {
            Log.e(TAG, "Requesting activity updates failed to start")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "Service-onDestroy")
        // Removal uses the registered pending intent, which stops results from reaching the intent
        // service.
        removeActivityUpdatesHandler()
        stopSelf()
    }

    /*
     * Removes activity recognition updates using
     * ActivityRecognitionClient. Registers success and failure callbacks.
     */
    private fun removeActivityUpdatesHandler() {
        // The client is null when the service is destroyed before any onStartCommand, so nothing
        // was registered.
        if (mActivityRecognitionClient == null) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        val task = mActivityRecognitionClient!!.removeActivityUpdates(mPendingIntent!!)

        task.addOnSuccessListener {
            Log.d(TAG, "Removed activity updates successfully!")
        }

        task.addOnFailureListener {
            Log.e(TAG, "Failed to remove activity updates!")
        }
    }

    private fun prepareForegroundNotification() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val manager = getSystemService(NotificationManager::class.java)
            val notificationChannel = manager.getNotificationChannel(Constants.CHANNEL_ID);

            if (notificationChannel != null) {
                KLog.i("TTTTTTT",notificationChannel);
            }else{
                KLog.i("TTTTTTT","null channel");
            }

            // On API 26+ the channel has to exist before the notification below is shown with
            // CHANNEL_ID.
            createActivityDetectionChannel(manager);
            KLog.i("TTTTTTT","createActivityDetectionChannel");
        }

        val notification = NotificationCompat.Builder(this, Constants.CHANNEL_ID)
            .setContentTitle("TestGeo")
            .setContentTitle("Location tracking")
            .setSmallIcon(R.drawable.icon_notify_vl)
            .build()

        // Reusing one id on every start replaces the single ongoing notification instead of adding
        // another.
        startForeground(1234, notification)
    }

    private fun initData() {

    }

}
