/*
 * Builds a client identifier of the form {ANDROID_ID-HASH} in upper case. ANDROID_ID is read
 * through the current Application, which is found by reflection on ActivityThread, and HASH is a
 * 32-digit MD5 hex of the concatenated Build fields. Each part falls back to a fixed short marker
 * when its step throws.
 */
package com.cydalin.util;

import android.app.Application;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceID {
    public DeviceID() {
    }

    private static String stringToMD5(String plainText) {
        byte[] digestBytes = null;

        try {
            digestBytes = MessageDigest.getInstance("md5").digest(plainText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            return new String("e5");
        }

        // Signum 1 keeps the digest positive, but the hex output drops leading zeros. For example,
        // a digest starting with byte 0x0f yields 31 digits, and the loop below prepends one "0".
        String md5code = (new BigInteger(1, digestBytes)).toString(16);

        for(int i = md5code.length(); i < 32; ++i) {
            md5code = "0" + md5code;
        }

        return md5code;
    }

    public static String getClientId() {
        String buildHash = "";
        String androidId = "";

        try {
            // 通过反射取得当前 Application，再读取 android_id
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Field initialApplication = activityThread.getDeclaredField("mInitialApplication");
            // currentActivityThread is static, so invoke gets a null receiver; the returned
            // instance is the one whose mInitialApplication field is read.
            Object currentThread = activityThread.getMethod("currentActivityThread").invoke(null);
            // The field is not public, so access must be enabled before get() or it throws.
            initialApplication.setAccessible(true);
            androidId = Settings.System.getString(((Application)initialApplication.get(currentThread)).getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = "ea";
        }

        try {
            buildHash = stringToMD5(android.os.Build.BOARD + android.os.Build.BRAND + android.os.Build.DEVICE + android.os.Build.DISPLAY + android.os.Build.HOST + android.os.Build.ID + android.os.Build.MANUFACTURER + android.os.Build.MODEL + android.os.Build.PRODUCT + android.os.Build.TAGS + android.os.Build.TYPE + android.os.Build.USER);
        } catch (Exception e) {
            buildHash = "em";
        }

        String id = "{" + androidId + "-" + buildHash + "}";
        // Upper-casing applies to both parts, including the lowercase hex digits of the hash.
        return id.toUpperCase();
    }
}
