/*
 * Wraps the Sensors Data SDK. initSensors starts it once with app-wide super properties and the
 * device client id, and the collect overloads then send named events, optionally with properties,
 * through the SDK's shared instance.
 */
package com.cydalin.common.util;

import android.app.Application;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.socks.library.KLog;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAnalytics {
    private static final String UserLanguage = "UserLanguage";
    private static final String UserCountry = "UserCountry";

    private AppAnalytics() {
    }

    private static class Inner {
        private static final AppAnalytics instance = new AppAnalytics();
    }

    public static AppAnalytics getInstance() {
        return Inner.instance;
    }

    /**
     * Must run before any collect call, since those go through sharedInstance.
     */
    public static void initSensors(Application app) {
        KLog.i("init sensors");
        final SAConfigOptions options = new SAConfigOptions("https://analytics.example:8106/sa?project=YOUR_SA_PROJECT");
        options.setAutoTrackEventType(11);
        options.enableVisualizedAutoTrack(true)
                .setFlushInterval(3000)
                .enableTrackAppCrash();
        SensorsDataAPI.startWithConfigOptions(app, options);
        // Set once the SDK has started: before that sharedInstance is a placeholder.
        SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(255);
        // The same id is sent as a super property and, when non-empty, passed to identify so
        // events are linked to it instead of an anonymous id.
        String uid = DeviceID.getClientId();
        try {
            JSONObject appInfo = new JSONObject();
            appInfo.put("tid", "YOUR_TRACKING_ID");
            appInfo.put("pid", 14741L);
            appInfo.put("pbrand", "cydalin");
            appInfo.put("uid", uid);
            appInfo.put(UserCountry, Locale.getDefault().getCountry());
            appInfo.put(UserLanguage, Locale.getDefault().getLanguage());
            // Super properties are attached to every event tracked after this point.
            SensorsDataAPI.sharedInstance().registerSuperProperties(appInfo);
        } catch (JSONException e) {
            KLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(uid)) {
            SensorsDataAPI.sharedInstance().identify(uid);
        }
    }

    /**
     * args are read as key, value pairs, for example ("screen","home","from","menu") gives
     * {"screen":"home","from":"menu"}; an odd count overruns the array, and that exception is
     * caught, so the event is only logged and not sent.
     */
    public void collect(String event, String... args) {
        try {
            if (args != null && args.length > 0) {
                int size = args.length;
                JSONObject argsObj = new JSONObject();
                for (int i = 0; i < size; i += 2) {
                    // A repeated key keeps its last value, because JSONObject.put overwrites.
                    argsObj.put(args[i], args[i + 1]);
                }
                SensorsDataAPI.sharedInstance().track(event, argsObj);
                KLog.debug(event + " " + argsObj);
            } else {
                SensorsDataAPI.sharedInstance().track(event);
                KLog.debug(event);
            }
        } catch (Exception exception) {
            KLog.e("exception is " + exception + "--event--" + event);
        }
    }

    public void collect(String event, JSONObject argsObj) {
        try {
            if (argsObj == null) {
                KLog.debug(event);
            } else {
                KLog.debug(event + " " + argsObj);
            }
            // A null argsObj is still passed through and tracked.
            SensorsDataAPI.sharedInstance().track(event, argsObj);
        } catch (Exception exception) {
            KLog.e("exception:" + exception);
        }
    }

    /**
     * Unlike the other overloads it has no try block, so SDK exceptions reach the caller.
     */
    public void collect(String event) {
        KLog.debug(event);
        SensorsDataAPI.sharedInstance().track(event);
    }
}
