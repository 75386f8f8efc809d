/*
 * Small static helpers used by the network layer: a permission check, a main-thread test, a
 * mapping from the device locale to the language tag sent in headers, the app version name, and
 * lenient integer parsing that falls back to a default.
 */
package com.cydalin.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.socks.library.KLog;

import java.util.Locale;

public class Util {

    /**
     * Returns false both when the permission is denied and when the check itself throws.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        try {
            result = ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            KLog.e("exception:", e.toString());
        }
        return result;
    }

    /**
     * Compares the current thread with the thread of the main Looper.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Tests the language code with contains, in this order, against a fixed set of tags; anything
     * unmatched becomes "en-us". For example, es_MX gives "es-es" and pt_PT gives "pt-br". For zh,
     * a country containing "CN" gives "zh-cn" and any other country gives "zh-tw".
     */
    @NonNull
    public static String getLanguageWithCountry() {
        return getLanguage().contains("de") ? "de-de" :
                getLanguage().contains("pt") ? "pt-br" :
                        getLanguage().contains("es") ? "es-es" :
                                getLanguage().contains("fr") ? "fr-fr" :
                                        getLanguage().contains("it") ? "it-it" :
                                                getLanguage().contains("ja") ? "ja-jp" :
                                                        getLanguage().contains("ko") ? "ko-kr" :
                                                                getLanguage().contains("zh") ?
                                                                        ((Locale.getDefault().getCountry().contains("CN")) ? "zh-cn" : "zh-tw")
                                                                        : "en-us";
    }

    @NonNull
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Looks up this app's own package; when the package cannot be found it logs and returns an
     * empty string.
     */
    @NonNull
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e("exception:", e.toString());
            return "";
        }
    }

    /**
     * Commas are stripped before parsing, so "1,234" gives 1234. Empty text, other non-digits, or
     * values beyond int range such as "3,000,000,000" all give defValue.
     */
    public static int toInt(@NonNull String str, int defValue) {
        int value;
        try {
            value = Integer.parseInt(str.replace(",", ""));
        } catch (Exception e) {
            value = defValue;
        }
        return value;
    }
}
