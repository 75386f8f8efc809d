/*
 * Supplies a device id that is created once and persisted in SharedPreferences, so later calls
 * return the same stored value. The id is derived from ANDROID_ID and the package name, or is a
 * random UUID when ANDROID_ID is empty.
 */
package com.cydalin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.socks.library.KLog;

import java.util.UUID;

public class UidUtil {

    private static final String SHARE_KEY = "DEVICE_ID";

    /**
     * The preference file name and the key are both SHARE_KEY. Any non-empty stored value is
     * returned without recomputing it.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_KEY, Context.MODE_PRIVATE);
        String storedId = sharedPreferences.getString(SHARE_KEY, "");
        if (!TextUtils.isEmpty(storedId)) {
            return storedId;
        }
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String id;
        if (TextUtils.isEmpty(androidId)) {
            id = UUID.randomUUID().toString();
        } else {
            // The two int hash codes are widened to the UUID's high and low longs. The same device
            // therefore yields a different id for each package name.
            id = new UUID(androidId.hashCode(), context.getPackageName().hashCode()).toString();
        }
        KLog.i("UidUtil", "androidId=" + androidId + " uid=" + id);
        // apply() writes to disk asynchronously; the id is returned right away.
        sharedPreferences.edit().putString(SHARE_KEY, id).apply();
        return id;
    }
}
