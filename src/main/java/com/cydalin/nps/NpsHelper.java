/*
 * Decides when the survey dialog may appear, using a next-show timestamp kept in shared
 * preferences. openApp has to run before getShowTime, onShowDismiss or onShowRate, because it sets
 * the context and preferences those methods use. When the stored time has passed, openApp posts a
 * runnable on the main looper that, after ten seconds, calls the registered callback, but only if
 * the app is in the foreground and the user is logged in. show creates an NpsDialog only when the
 * network is available. Dismissing the survey pushes the next time 60 days ahead, and a submitted
 * rating pushes it 90 days ahead.
 */
package com.cydalin.nps;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.core.AccountManager;
import com.cydalin.common.network.NetUtils;
import com.cydalin.virtuallocation.MyApp;

public class NpsHelper {

    private static final String SHARE_NAME = "NPS_SHARE_NAME";
    private static final String SHOW_TIME  = "SHOW_TIME";
    /**
     * One day in milliseconds (86,400,000).
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long TEST_DAY = 1000;
    private static final long SHOW_DELAY = 10 * 1000L;

    public static final NpsHelper mInstance = new NpsHelper();

    public static NpsHelper getInstance() {
        return mInstance;
    }

    private NpsHelper() {}

    private SharedPreferences mSharedPreferences;
    private Context mContext;
    /**
     * Bound to the main looper, so the show runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ShowNpsCallback mShowNpsCallback = null;

    public void setShowNpsCallback(ShowNpsCallback showNpsCallback) {
        this.mShowNpsCallback = showNpsCallback;
    }

    public void onHideApp() {
        mShowNpsCallback = null;
        // Passing null removes every pending post from this handler, including a show that is
        // still waiting on its delay.
        mHandler.removeCallbacksAndMessages(null);
    }

    public long getShowTime() {
        // Returns 0 when nothing has been stored yet, so the first openApp always schedules the
        // survey.
        return mSharedPreferences.getLong(SHOW_TIME, 0);
    }

    public void onShowDismiss() {
        // Writes only when the new time is later. Example: after a rating has stored now+90d, a
        // dismiss computes now+60d, which is smaller, so nothing is written.
        long showTime = System.currentTimeMillis() + DAY * 60;
        if (showTime > getShowTime()) {
            mSharedPreferences.edit().putLong(SHOW_TIME, showTime).apply();
        }
    }

    public void onShowRate() {
        long showTime = System.currentTimeMillis() + DAY * 90;
        // Overwrites the stored time unconditionally.
        mSharedPreferences.edit().putLong(SHOW_TIME, showTime).apply();
    }

    private Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            // Foreground and login are checked when the delay expires, not when the runnable is
            // posted.
            if (MyApp.Companion.isForeground() && AccountManager.Companion.getInstance().isLogin()) {
                if (mShowNpsCallback != null) {
                    mShowNpsCallback.onShowNps();
                }
            }
        }
    };

    public void show(final FragmentManager fragmentManager, final String tag) {
        if (NetUtils.isNetworkAvailable(mContext)) {
            NpsDialog npsDialog = new NpsDialog();
            npsDialog.show(fragmentManager, tag);
        }
    }

    /**
     * Called each time the app comes to the foreground. Once the stored show time has passed, the
     * survey is asked for after SHOW_DELAY, so it opens over the screen the user has reached rather
     * than the splash screen.
     */
    public void openApp(Context context) {
        mContext = context.getApplicationContext();
        mSharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Scheduling happens only once the current time is past the stored time, with the
        // ten-second delay from SHOW_DELAY.
        if (System.currentTimeMillis() > getShowTime()) {
            mHandler.postDelayed(mShowRunnable, SHOW_DELAY);
        }
    }

    public interface ShowNpsCallback {
        void onShowNps();
    }
}
