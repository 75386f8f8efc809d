package com.core;

import com.cydalin.common.network.RetrofitManager;
import com.cydalin.common.util.AppAnalytics;
import com.cydalin.common.util.CommonApplication;
import com.cydalin.nps.NpsHelper;
import com.cydalin.permission.KeepAliveFaqTool;
import com.cydalin.virtuallocation.MyApp;

/**
 * The application class the manifest declares: sets up the app-wide MyApp (activity and
 * foreground tracking) first, so logging and every screen have their context, then the log and
 * crash handler (CommonApplication), the account, the network's headers and errors, analytics,
 * the start count of the keep-alive help and the NPS survey's open / hide hooks.
 */
public class MainApplication extends CommonApplication {

    @Override
    public void onCreate() {
        MyApp myApp = new MyApp(this);
        MyApp.Companion.setInstance(myApp);
        super.onCreate();

        AccountManager.Companion.getInstance().init();
        RetrofitManager.getInstance().setHeaderProvider(GlobalHeaderProvider.INSTANCE);
        RetrofitManager.getInstance().setErrorCallback(ErrorHandler.INSTANCE);
        com.cydalin.network.RetrofitManager.getInstance(this).setHeaderProvider(GlobalHeaderProvider.INSTANCE);
        com.cydalin.network.RetrofitManager.getInstance(this).setErrorCallback(ErrorHandler.INSTANCE);
        AppAnalytics.initSensors(this);
        KeepAliveFaqTool.count(this);

        myApp.addForegroundCallback(isForeground -> {
            if (isForeground) {
                NpsHelper.getInstance().openApp(this);
                NpsHelper.getInstance().setShowNpsCallback(myApp);
            } else {
                NpsHelper.getInstance().onHideApp();
            }
        });
    }
}
