// Stand-in for com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper (the Sensors Analytics
// SDK, not served by any registry here): the auto-track hooks for clicks; they are kept as in-memory events.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        if (view != null) {
            click("view_id", view.getId());
        }
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        click("dialog_button", which);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        click("view_id", checkedId);
    }

    private static void click(String key, int value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException ignore) {
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }
}
