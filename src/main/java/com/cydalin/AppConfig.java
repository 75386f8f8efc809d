package com.cydalin;

import android.app.Application;
import android.content.pm.PackageManager;

import com.socks.library.KLog;

public class AppConfig {

    /**
     * When this version of the app was installed (the last install or update), in milliseconds;
     * 0 when the package can't be read.
     */
    public static long getInstallTime(Application application) {
        try {
            return application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e("exception:" + e);
            return 0;
        }
    }
}
