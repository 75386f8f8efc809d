/*
 * Converts lists of detected activities to and from a JSON array of type and confidence objects,
 * and picks PendingIntent flags for recognition requests.
 */
package com.cydalin.common.recognition.tryGoogleRecognize

import android.app.PendingIntent
import android.os.Build
import com.google.android.gms.location.DetectedActivity
import org.json.JSONArray
import org.json.JSONObject

object Utils {

    fun detectedActivitiesToJson(activities: ArrayList<DetectedActivity>): String {
        val array = JSONArray()
        activities.forEach {
            array.put(JSONObject().put("type", it.type).put("confidence", it.confidence))
        }
        return array.toString()
    }

    /**
     * null or "" gives an empty list; malformed JSON, or an item without type or confidence,
     * throws JSONException.
     */
    fun detectedActivitiesFromJson(json: String?): ArrayList<DetectedActivity> {
        val activities = ArrayList<DetectedActivity>()
        if (json.isNullOrEmpty()) {
            return activities
        }
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            activities.add(DetectedActivity(item.getInt("type"), item.getInt("confidence")))
        }
        return activities
    }

    /**
     * Play services adds the results to the intent, so from API 31 it must be mutable.
     */
    fun getPendingIntentFlags(mutable: Boolean): Int {
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new intent's
        // extras. On API 31 and up, mutable true gives UPDATE_CURRENT | MUTABLE and mutable false
        // gives UPDATE_CURRENT | IMMUTABLE.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && mutable) {
            return flags or PendingIntent.FLAG_MUTABLE
        }
        return flags or PendingIntent.FLAG_IMMUTABLE
    }
}
