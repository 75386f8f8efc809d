package com.cydalin.common.recognition.tryGoogleRecognize

import com.google.android.gms.location.DetectedActivity

object Constants {
    private const val PACKAGE_NAME = "com.google.android.gms.location.activityrecognition"

    /**
     * The desired time between activity detections. Larger values will result in fewer activity
     * detections while improving battery life. A value of 0 will result in activity detections
     * at the fastest possible rate.
     */
    const val DETECTION_INTERVAL_IN_MILLISECONDS = 15000L

    /**
     * List of DetectedActivity types that we monitor in this sample.
     */
    val MONITORED_ACTIVITIES = intArrayOf(
        DetectedActivity.STILL,
        DetectedActivity.ON_FOOT,
        DetectedActivity.WALKING,
        DetectedActivity.RUNNING,
        DetectedActivity.ON_BICYCLE,
        DetectedActivity.IN_VEHICLE,
        DetectedActivity.TILTING,
        DetectedActivity.UNKNOWN
    )

    /**
     * The request codes must differ so permission results can be told apart, and they must fit in
     * 16 bits for activity requests.
     */
    const val BACKGROUND_LOCATION_PERMISSIONS_REQUEST_CODE = 35
    const val REQUEST_PERMISSIONS_REQUEST_CODE = 34


    /**
     * These are LocalBroadcastManager actions; receivers must register with exactly these strings.
     */
    const val BROADCAST_DETECTED_ACTIVITY = "activity_intent"
    const val BROADCAST_DETECTED_LOCATION = "location_intent"

    /**
     * These are SharedPreferences keys. Renaming one leaves previously stored values unreachable.
     */
    const val KEY_DETECTED_ACTIVITIES = "com.google.android.gms.location.activityrecognition.DETECTED_ACTIVITIES"
    const val KEY_ACTIVITY_UPDATES_REQUESTED = "com.google.android.gms.location.activityrecognition.ACTIVITY_UPDATES_REQUESTED"

    const val LAST_ACTIVITY = "LAST_ACTIVITY"
    const val LAST_ACTIVITY_TYPE = "LAST_ACTIVITY_TYPE"
    const val LAST_ACTIVITY_CONFIDENCE = "LAST_ACTIVITY_CONFIDENCE"

    const val LOCATION_DETECTION_INTERVAL_IN_MILLISECONDS = 15000L

    /**
     * The same ID is used both when creating the channel and when building the notification.
     * Changing it creates a new channel and leaves the old one in system settings.
     */
    const val CHANNEL_ID = "channel_01_location"

}
