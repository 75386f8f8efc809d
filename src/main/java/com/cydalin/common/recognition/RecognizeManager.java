/*
 * Drives activity recognition by pairing a continuous recognizer, whose results go to the caller's
 * callback, with a one-shot recognizer that is restarted when results have stopped arriving.
 * start() stores the callback, starts the continuous recognizer, registers a screen on/off
 * receiver and begins a main-thread timer loop; stop() undoes these. The timer re-posts itself
 * every mDelayTime, which the receiver switches between 1 s (screen off) and 30 s (screen on), and
 * runs tryRecognize at most once per 30 s. lastActivityModeTime, set by both recognizers'
 * callbacks, decides whether a one-shot run is needed and whether a partial wake lock is taken for
 * it.
 */
package com.cydalin.common.recognition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.socks.library.KLog;
import com.cydalin.common.recognition.custom.CustomRecognize;
import com.cydalin.common.recognition.google.RecognitionGoogleHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RecognizeManager {
    private static final String TAG = "drive_recognize_manager";
    /**
     * Continuous recognizer, built with true; its results are forwarded to mCallback.
     */
    private RecognitionGoogleHelp mRecognitionKeep;
    /**
     * One-shot recognizer, built with false; its results only refresh lastActivityModeTime and end
     * the run.
     */
    private RecognitionGoogleHelp mRecognitionSingle;
    private CustomRecognize mCustomRecognize;
    private Context mContext;
    private ScreenLockReceiver mReceiver;
    private Handler mHandler;
    public boolean isStartRecognize = false;
    private PowerManager.WakeLock mWakeLock;
    private boolean isMove = true;
    /**
     * Time of the last tick that ran tryRecognize; starting at 0 makes the first tick run it at
     * once.
     */
    private long mTimerTime = 0;
    /**
     * Re-post interval of the timer loop in ms, switched by ScreenLockReceiver.
     */
    private long mDelayTime = 1000;
    private RecognizeCallback mCallback;
    /**
     * When either recognizer last reported, or when a one-shot run was last started; 0 until then,
     * so the first check sees it as over 5 minutes old.
     */
    private long lastActivityModeTime;
    /**
     * When tryRecognize last passed its 90/120 s gate.
     */
    private long lastTryTime;

    public RecognizeManager(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
        mRecognitionKeep = new RecognitionGoogleHelp(context, true);
        mRecognitionSingle = new RecognitionGoogleHelp(context, false);
        mCustomRecognize = new CustomRecognize(context);
        // Continuous results refresh lastActivityModeTime, which holds off one-shot runs, and are
        // passed on to mCallback, which start() sets before this recognizer starts.
        mRecognitionKeep.setCallBack((activityMode,success) -> {
            lastActivityModeTime = System.currentTimeMillis();
            KLog.i(TAG, "mRecognitionKeep " + String.valueOf(activityMode));
            if (mContext != null) {
                mCallback.onRecognize(activityMode,success);
            }
        });
        // A one-shot result ends the run: refresh the timestamp, drop any wake lock taken for it
        // and stop the recognizer; the mode is only logged.
        mRecognitionSingle.setCallBack(new RecognizeCallback() {
            @Override
            public void onRecognize(ActivityMode activityMode,boolean isContinue) {
                KLog.i(TAG, "mRecognitionSingle " + activityMode);
                lastActivityModeTime = System.currentTimeMillis();
                releaseWakeLock();
                mRecognitionSingle.stop();
            }
        });
    }

    public void start(RecognizeCallback callback) {
        // Repeated start() calls are ignored until stop(), so the receiver and the timer loop are
        // set up once per session.
        if(isStartRecognize) return;
        mCallback = callback;
        isStartRecognize = true;
        mRecognitionKeep.start();
        KLog.i(TAG, "mRecognitionKeep start");
        registerScreenReceiver(mContext);
        // The first tick runs immediately; with mTimerTime, lastTryTime and lastActivityModeTime
        // still 0, it goes straight to a one-shot run under a wake lock.
        mHandler.post(mTimerRunnable);
    }

    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Limits tryRecognize to once per 30 s however short mDelayTime is: with the screen on
            // (30 s delay) about every tick passes, with it off about one tick in 30.
            if (System.currentTimeMillis() - mTimerTime >= 30 * 1000) {
                mTimerTime = System.currentTimeMillis();
                tryRecognize();
            }
            mHandler.postDelayed(mTimerRunnable, mDelayTime);
        }
    };

    private void tryRecognize() {
        if(isMove){
            if(System.currentTimeMillis() - lastTryTime >= 30 * 1000){

            }
        }
        // Proceeds once the last try is at least 90 s old, or 120 s old inside the day window; for
        // example, 100 s after the last try it proceeds at any hour.
        boolean isNotSleepSlop = isNotSleep()&&System.currentTimeMillis() - lastTryTime >= 120 * 1000;
        KLog.d(TAG, "mRecognitionSingle mRunnable isNotSleepSlop="+isNotSleepSlop+" time="+(System.currentTimeMillis() - lastTryTime)/1000);
        if (isNotSleepSlop||System.currentTimeMillis() - lastTryTime >= 90 * 1000) {
            lastTryTime = System.currentTimeMillis();
            // No result for over 5 minutes: take a 20 s partial wake lock so the CPU stays up
            // while the one-shot recognizer runs, and stop it before start so a run still in
            // progress is restarted. Setting lastActivityModeTime here keeps the next checks from
            // firing again straight away.
            if (System.currentTimeMillis() - lastActivityModeTime > 5 * 60 * 1000) {
                lastActivityModeTime = System.currentTimeMillis();
                acquireWakeLock(mContext);
                mRecognitionSingle.stop();
                mRecognitionSingle.start();
                KLog.i(TAG, "mRecognitionSingle wakelock start");
            } else if (System.currentTimeMillis() - lastActivityModeTime > 2 * 60 * 1000) {
                lastActivityModeTime = System.currentTimeMillis();
                mRecognitionSingle.stop();
                mRecognitionSingle.start();
                KLog.i(TAG, "mRecognitionSingle start");
            }
        }
    }
    //判断当前是否在休眠时间（23:30-6:00）之外
    private boolean isNotSleep() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            // Formatting and reparsing as HH:mm drops the date, so now, 6:00 and 23:30 fall on the
            // same day and only the time of day is compared. The bounds are exclusive, so 6:00
            // itself and 23:45 both give false, and a parse failure also counts as sleep time.
            Date currentTimeDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            Date dayStart = simpleDateFormat.parse("6:00");
            Date dayEnd = simpleDateFormat.parse("23:30");

            Calendar date = Calendar.getInstance();
            date.setTime(currentTimeDate);
            Calendar begin = Calendar.getInstance();
            begin.setTime(dayStart);
            Calendar end = Calendar.getInstance();
            end.setTime(dayEnd);
            return date.before(end) && date.after(begin);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void recognize() {
        KLog.i(TAG, "alarm recognize start");
    }

    private void acquireWakeLock(Context context) {
        // Releasing an earlier lock first keeps at most one held; the 20 s timeout lets the system
        // release it even if no one-shot result arrives.
        releaseWakeLock();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        mWakeLock.acquire(20*1000);
        KLog.i(TAG, "acquireWakeLock");
    }

    public void releaseWakeLock() {
        if (null != mWakeLock && mWakeLock.isHeld()) {
            mWakeLock.release();
            KLog.i(TAG, "releaseWakeLock");
        }
    }

    public void stop() {
        if(isStartRecognize){
            isStartRecognize = false;
            // Stops the timer loop and the continuous recognizer, then unregisters the receiver
            // set up in start().
            mHandler.removeCallbacks(mTimerRunnable);
            mRecognitionKeep.stop();

            if (mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
            }
        }
    }

    //注册监听亮屏/灭屏事件广播
    private void registerScreenReceiver(Context context) {
        mReceiver = new ScreenLockReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(mReceiver, filter);
    }

    private class ScreenLockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            try {
                // Screen on slows the tick to 30 s and screen off speeds it to 1 s; either way the
                // 30 s gate keeps tries about 30 s apart.
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    mDelayTime = 30 * 1000;
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    mDelayTime = 1000;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
