// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAPI (the Sensors Analytics SDK, not served by any
// registry here): records nothing outside the device; it logs each event and keeps the last ones in memory.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each event holds its name, distinct id, time and the super properties overlaid by its own
 * properties. It goes only to logcat and to a list capped at 100 that drops the oldest. The
 * Sensors Analytics SDK instead stores events and uploads them to the configured server.
 */
public class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static final int MAX_EVENTS = 100;
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private SAConfigOptions options;
    private int flushNetworkPolicy;
    private String distinctId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions configOptions) {
        INSTANCE.options = configOptions;
    }

    public void setFlushNetworkPolicy(int networkType) {
        this.flushNetworkPolicy = networkType;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.get(key));
            } catch (JSONException ignore) {
            }
        }
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            event.put("time", System.currentTimeMillis());
            JSONObject all = new JSONObject(superProperties.toString());
            if (properties != null) {
                Iterator<String> keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    all.put(key, properties.get(key));
                }
            }
            event.put("properties", all);
        } catch (JSONException ignore) {
        }
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
        Log.d(TAG, event.toString());
    }

    /** The events tracked so far (the last MAX_EVENTS), oldest first. */
    public synchronized List<JSONObject> getRecentEvents() {
        return new ArrayList<>(events);
    }
}
