/*
 * Keeps a static reference to the running application object, set in attachBaseContext and again
 * in onCreate, and in onCreate also sets up KLog and CrashHandler.
 */
package com.cydalin.common.util;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.socks.library.CrashHandler;
import com.socks.library.KLog;

public class CommonApplication extends MultiDexApplication {
    private static CommonApplication applicationInstance;

    public static CommonApplication getInstance() {
        return applicationInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);

        KLog.init(false, "vl");
        CrashHandler.getInstance().init();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Setting it here makes getInstance non-null before onCreate runs.
        setInstance(this);
    }

    private static void setInstance(CommonApplication application) {
        applicationInstance = application;
    }

}
