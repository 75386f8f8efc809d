/*
 * Static helpers: a permission check that reports false on any error, a main-thread test, a
 * mapping from the default locale to a language-country tag, the application context taken from
 * MyApp, and the app's version name.
 */
package com.socks.library.klog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.socks.library.KLog;
import com.cydalin.virtuallocation.MyApp;

import java.util.Locale;

public class Util {
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;

        // Any exception thrown by the check is logged and counts as not granted.
        try {
            if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        } catch (Exception e) {
            KLog.e("exception:" + e.toString());
        }
        return result;
    }


    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    public static String getLanguageWithCountry() {
        // The branches test with contains in this order, and the first hit wins; for example, a
        // "pt" device gets "pt-br" whatever its country, and an unmatched language falls back to
        // "en-us".
        if (getLanguage().contains("de")) {
            return "de-de";
        } else if (getLanguage().contains("pt")) {
            return "pt-br";
        } else if (getLanguage().contains("es")) {
            return "es-es";
        } else if (getLanguage().contains("fr")) {
            return "fr-fr";
        } else if (getLanguage().contains("it")) {
            return "it-it";
        } else if (getLanguage().contains("ja")) {
            return "ja-jp";
        } else if (getLanguage().contains("ko")) {
            return "ko-kr";
        } else if (getLanguage().contains("zh")) {
            // Chinese splits on country only: CN gives "zh-cn", and any other country, such as TW
            // or HK, gives "zh-tw".
            return Locale.getDefault().getCountry().contains("CN") ? "zh-cn" : "zh-tw";
        } else {
            return "en-us";
        }
    }


    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static Context getContext() {
        return MyApp.Companion.getInstance();
    }

    public static String getVersionName(Context context) {
        String appVersionName = "";
        try {
            appVersionName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e("exception:" + e.toString());
        }
        return appVersionName;
    }
}
