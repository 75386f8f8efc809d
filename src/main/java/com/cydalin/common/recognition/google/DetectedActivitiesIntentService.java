/*
 * Turns each activity-recognition result delivered to this service into an in-app broadcast of the
 * most probable activity. IntentService runs onHandleIntent on a worker thread, one intent at a
 * time.
 */
package com.cydalin.common.recognition.google;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

/**
 * Receives the updates RecognitionGoogleHelp requests through its PendingIntent and broadcasts
 * the most probable activity locally as Constants.BROADCAST_DETECTED_ACTIVITY.
 */
public class DetectedActivitiesIntentService extends IntentService {

    public DetectedActivitiesIntentService() {
        super("DetectedActivitiesIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a recognition result, including a null redelivery, are ignored.
        if (intent == null || !ActivityRecognitionResult.hasResult(intent)) {
            return;
        }
        DetectedActivity activity = ActivityRecognitionResult.extractResult(intent).getMostProbableActivity();
        Intent broadcast = new Intent(Constants.BROADCAST_DETECTED_ACTIVITY);
        // Receivers read the activity type and its confidence (0 to 100) from these two extras.
        broadcast.putExtra("type", activity.getType());
        broadcast.putExtra("confidence", activity.getConfidence());
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }
}
