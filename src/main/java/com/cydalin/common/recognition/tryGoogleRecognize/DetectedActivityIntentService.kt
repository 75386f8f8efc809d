/*
 * Handles each activity recognition result on the IntentService worker thread. The probable
 * activities are turned into JSON through Utils and saved in default shared preferences under
 * KEY_DETECTED_ACTIVITIES. The same JSON is then sent in a local broadcast under the "activity"
 * extra.
 */
package com.cydalin.common.recognition.tryGoogleRecognize

import android.app.IntentService
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity

class DetectedActivityIntentService : IntentService(TAG) {
    override fun onCreate() {
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        // Any exception, such as a null intent or one with no result, ends handling with nothing
        // stored or broadcast.
        try {
            Log.d(TAG, "${TAG}onHandleIntent()")
            val result = ActivityRecognitionResult.extractResult(intent!!)
            val detectedActivities = result!!.probableActivities as ArrayList<DetectedActivity>
            PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(Constants.KEY_DETECTED_ACTIVITIES, Utils.detectedActivitiesToJson(detectedActivities))
                .apply()

            broadcastActivity(detectedActivities)
        } catch (ex: Exception) {
        }
    }

    private fun broadcastActivity(activities: ArrayList<DetectedActivity>) {
        Log.d(TAG, "${TAG}broadcastActivity()")
        val intent = Intent(Constants.BROADCAST_DETECTED_ACTIVITY)
        intent.putExtra("activity", Utils.detectedActivitiesToJson(activities))
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        val TAG = DetectedActivityIntentService::class.java.simpleName
    }
}
