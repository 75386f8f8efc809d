/*
 * Builds a client id of the form {A-B} in upper case, where A is the Android ID read through the
 * application context and B is an MD5 hex digest of twelve Build fields joined together. Each half
 * starts from its own fallback text and any exception leaves that text in place, so getClientId
 * returns a string even when both steps fail.
 */
package com.cydalin.common.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceID {

    private static String stringToMD5(String input) {
        byte[] digestBytes;
        try{
            MessageDigest md = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset.
            digestBytes = md.digest(input.getBytes());
        } catch(NoSuchAlgorithmException e){
            return new String("e5");
        }

        // BigInteger drops leading zero digits, so the loop pads on the left to the 32 hex
        // characters of a 16-byte digest; a digest whose first byte is 0x0a prints 31 digits and
        // gets one 0.
        BigInteger bigInt = new BigInteger(1, digestBytes);
        String result = bigInt.toString(16);
        for(int i = result.length();i < 32;i++){
            result = "0" + result;
        }

        return result;
    }

    public static String getClientId() {
        String hashSumResult = "em";
        try{
            StringBuilder accumulateDeviceInfoBuilder = new StringBuilder();
            accumulateDeviceInfoBuilder.append(Build.BOARD);
            accumulateDeviceInfoBuilder.append(Build.BRAND);
            accumulateDeviceInfoBuilder.append(Build.DEVICE);
            accumulateDeviceInfoBuilder.append(Build.DISPLAY);
            accumulateDeviceInfoBuilder.append(Build.HOST);
            accumulateDeviceInfoBuilder.append(Build.ID);
            accumulateDeviceInfoBuilder.append(Build.MANUFACTURER);
            accumulateDeviceInfoBuilder.append(Build.MODEL);
            accumulateDeviceInfoBuilder.append(Build.PRODUCT);
            accumulateDeviceInfoBuilder.append(Build.TAGS);
            accumulateDeviceInfoBuilder.append(Build.TYPE);
            accumulateDeviceInfoBuilder.append(Build.USER);
            hashSumResult = stringToMD5(accumulateDeviceInfoBuilder.toString());
        } catch (Exception ignored) {
        }

        String androidIDFetched = "ea";
        try{
            // Reach the application context through the hidden ActivityThread
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field initialApplicationField = activityThreadClass.getDeclaredField("mInitialApplication");
            Method currentActivityThread = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = currentActivityThread.invoke(null);
            initialApplicationField.setAccessible(true);
            Application application = (Application) (initialApplicationField.get(activityThread));
            Context context = application.getApplicationContext();
            androidIDFetched = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }

        // Upper-casing also applies to the fallbacks, giving EA and EM; if getString returned
        // null, append writes the text null, which becomes NULL here.
        return new StringBuilder()
                .append("{")
                .append(androidIDFetched)
                .append("-")
                .append(hashSumResult)
                .append("}")
                .toString()
                .toUpperCase();
    }

}
