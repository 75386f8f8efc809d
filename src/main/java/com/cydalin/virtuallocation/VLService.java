/*
 * Foreground service that keeps mock network and GPS providers fed with a single coordinate. Each
 * start command reads coordinates from the intent and calls applyLocation to create both providers
 * when either is missing. A background thread then pushes every 300 ms until a push fails.
 * applyLocation also stores an end time and schedules an exact alarm to
 * ApplyMockBroadcastReceiver, and pushLocation(int) runs a separate 450 ms handler loop. All of
 * this state lives in static fields, so it outlives the instance, and stopMockingLocation tears
 * all of it down. exec reports applied or failed locations on EventBus only when the result
 * changes.
 */
package com.cydalin.virtuallocation;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.socks.library.KLog;
import com.cydalin.common.util.PendingIntentUtil;
import com.cydalin.common.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class VLService extends Service {
    /**
     * With FLAG_CANCEL_CURRENT, reusing this code replaces the previous alarm intent instead of
     * adding another.
     */
    private static final int SCHEDULE_REQUEST_CODE = 1;
    public static final int INTERVAL_VL = 1000;
    public static final int TIMES_VL = 5000000;
    static final int KEEP_GOING = 0;
    public static AlarmManager alarmManager;
    public static PendingIntent pendingIntent;
    public static Intent serviceIntent;
    public static Context context;
    /**
     * On API 31+ setAlarm schedules nothing unless this is true. Each start command refreshes it.
     */
    static boolean grantPermission;
    static int timeInterval = INTERVAL_VL;
    static int howManyTimes = TIMES_VL;
    static long endTime;
    static double lat;
    static double lng;
    private static MockLocationProvider mockGps;
    private static MockLocationProvider mockNetwork;
    private static Handler mHandler;
    private static int pushCount;
    /**
     * One shared event instance that remembers the last reported key and type, 1 for applied and 0
     * for failed, so exec can post only on change.
     */
    private static final LocationEvent appliedLocation = new LocationEvent("", "", 0);
    static boolean userStart = false;
    /**
     * Volatile because the push thread reads it while start commands write it.
     */
    static volatile boolean touchByAndroid = false;
    private boolean foreground = false;
    // 线程启动,为解决位置模拟失败做准备
    Thread pushThread = null;

    /**
     * Pushes every 450 ms until pushCount reaches howManyTimes, then stops mocking. The default of
     * 5,000,000 runs is about 26 days at 450 ms.
     */
    static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (pushCount >= howManyTimes) {
                stopMockingLocation(context);
                pushCount = 0;
                return;
            }
            // tryOnce is true, so this loop never posts events. A failed push stops mocking and
            // ends the chain.
            if (!exec(lat, lng, true, touchByAndroid)) {
                return;
            }
            mHandler.postDelayed(this, 450);
            pushCount++;
        }
    };
    volatile boolean needRetry = true;
    // The latest start command's "try" extra, read by the push thread.
    volatile boolean isTry;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so the static helpers, which have no instance, can reach SPUtils, the
        // alarm and the EventBus context.
        context = getApplicationContext();
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        KLog.e("Token", "foreground = " + foreground);
        // The flag is per instance, so a given instance promotes itself to the foreground at most
        // once.
        if (!foreground) {
            foreground = true;
            NotifyManagerJ manager = new NotifyManagerJ(this);
            Notification notification = manager.notifyRequest(getString(R.string.vl_title), "", "", "");
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From API 29 a location-type foreground service must declare this type.
                    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } else {
                    startForeground(1, notification);
                }
            } catch (Exception e) {
                // A refused foreground start is only logged, and the service keeps running.
                KLog.e("startForeground error", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        if (null != intent) {
            touchByAndroid = intent.getBooleanExtra("touchByAndroid", false);
            // Providers are rebuilt only when either one is missing, and stopping first clears the
            // other so both start fresh. applyLocation runs before this intent's coordinates are
            // read, so its failure key uses the previous lat and lng.
            if (mockGps == null || mockNetwork == null) {
                stopMockingLocation(context);
                applyLocation(this);
            }
            if (touchByAndroid) {
                KLog.d(" change location to lat =" + lat + ",lng =" + lng);
            }
            // The mere presence of "try" makes it true, whatever its value, and true stops exec
            // from posting events.
            isTry = intent.hasExtra("try");
            userStart = intent.getBooleanExtra("flag", false);
            if (touchByAndroid) {
                // Missing extras give 0.0. In the string branch they become "0.0", so an intent
                // without coordinates still sets lat = lng = 0.
                lat = intent.getDoubleExtra("lat", 0.0f);
                lng = intent.getDoubleExtra("lng", 0.0f);
            } else {
                String latS = intent.getStringExtra("lat");
                if (latS == null) {
                    latS = "0.0";
                }
                String lngS = intent.getStringExtra("lng");
                if (lngS == null) {
                    lngS = "0.0";
                }
                setLatLng(latS, lngS);
            }
            // Re-arms a thread that stopped pushing after an earlier failure, so it tries again
            // with the new coordinates.
            needRetry = true;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager != null) {
                grantPermission = alarmManager.canScheduleExactAlarms();
            }
            // Started once per service instance and interrupted in onDestroy. Every 300 ms it
            // pushes again while pushes succeed. After one failure needRetry stays false until the
            // next start command.
            if (pushThread == null) {
                pushThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                KLog.d(e.toString());
                                return;
                            }
                            if (needRetry) {
                                // Reads the static lat and lng on each pass, so new coordinates
                                // take effect without restarting the thread. If the providers are
                                // null, exec fails and the thread idles.
                                needRetry = exec(lat, lng, isTry, touchByAndroid);
                            }
                        }
                    }
                });
                pushThread.start();
            }
        }
        // Service's default result asks the system to restart the service, possibly with a null
        // intent, which the null check above skips.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Both strings must be non-empty. If either does not parse, lat and lng both keep their old
     * values.
     */
    static void setLatLng(String latS, String lngS) {
        try {
            if (!TextUtils.isEmpty(latS) && !TextUtils.isEmpty(lngS)) {
                double newLat = Double.parseDouble(latS);
                lng = Double.parseDouble(lngS);
                lat = newLat;
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pushThread != null) {
            // Interrupting ends the thread's sleep, and the thread returns.
            pushThread.interrupt();
        }
        stopMockingLocation(context);
        stopForeground(true);
    }

    public static void stopMockingLocation(Context context) {
        // Stores an end time 1 ms in the past, so the saved run already counts as over.
        SPUtils.getInstance(context).putLong("endTime", System.currentTimeMillis() - 1);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        if (mockNetwork != null) {
            mockNetwork.shutdown();
            // Nulling both providers makes the next start command build them again.
            mockNetwork = null;
        }
        if (mockGps != null) {
            mockGps.shutdown();
            mockGps = null;
        }
    }

    public static void applyLocation(Context context) {
        try {
            // The constructor swallows most errors, so only exceptions that escape it, such as a
            // failed re-registration, reach the handlers below.
            mockNetwork = new MockLocationProvider(LocationManager.NETWORK_PROVIDER, context);
            mockGps = new MockLocationProvider(LocationManager.GPS_PROVIDER, context);
        } catch (SecurityException se) {
            KLog.e(se.getMessage());
            return;
        } catch (Exception e) {
            KLog.i(e.toString());
            String key = lat + "_" + lng;
            // Posts the failure type only when the current key differs from the last reported one.
            if (!appliedLocation.equals(key)) {
                appliedLocation.setType(0);
                EventBus.getDefault().post(appliedLocation);
            }
            stopMockingLocation(context);
            return;
        }
        // timeInterval is in ms. Default example: (5,000,000 - 1) * 1000 gives about 5e9 ms,
        // roughly 58 days. The long cast comes before multiplying, which avoids int overflow.
        endTime = System.currentTimeMillis() + (long) (howManyTimes - 1) * timeInterval;
        SPUtils.getInstance(context).putLong("endTime", endTime);
        // The first alarm fires one timeInterval later, 1000 ms by default.
        setAlarm(timeInterval);
    }

    /**
     * The parameters shadow the static lat and lng. With null providers the first push throws and
     * counts as a failure.
     */
    public static boolean exec(double lat, double lng, boolean tryOnce, boolean touchByAndroid) {
        String key = lat + "_" + lng;
        try {
            mockNetwork.pushLocation(lat, lng);
            mockGps.pushLocation(lat, lng);
            // A success posts when the key changed or the last report was a failure. For example,
            // two good pushes of the same key post once.
            if (!tryOnce && (!appliedLocation.equals(key) || appliedLocation.getType() == 0)) {
                appliedLocation.setType(1).setKey(key).setLat(lat).setLng(lng).setTouchByAndroid(touchByAndroid);
                EventBus.getDefault().post(appliedLocation);
            }
            return true;
        } catch (Exception e) {
            KLog.i(e.toString());
            e.printStackTrace();
            // userStart forces a failure event even for an unchanged key and is cleared after one post.
            if (!tryOnce && (userStart || !appliedLocation.equals(key))) {
                appliedLocation.setType(0).setKey(key).setLat(lat).setLng(lng).setTouchByAndroid(touchByAndroid);
                EventBus.getDefault().post(appliedLocation);
                userStart = false;
            }
            try {
                // A failure tears down the providers and the alarm, so pushing stays stopped until
                // a start command rebuilds them.
                stopMockingLocation(context);
            } catch (Exception stopException) {
                stopException.printStackTrace();
            }

            return false;
        }
    }

    static boolean hasEnded() {
        // A count of zero means the run never ends.
        if (howManyTimes == 0)
            return false;
        return System.currentTimeMillis() > endTime;
    }

    static void setAlarm(int time) {
        if (alarmManager == null) {
            return;
        }
        serviceIntent = new Intent(context, ApplyMockBroadcastReceiver.class);
        // The PendingIntent is rebuilt and stored even when scheduling is skipped below, so
        // stopMockingLocation can still cancel it.
        pendingIntent = PendingIntentUtil.getBroadcast(context, SCHEDULE_REQUEST_CODE, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT, PendingIntent.FLAG_IMMUTABLE);

        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !grantPermission) {
                return;
            }
            // Elapsed-realtime wakeup fires even while the device is idle, time ms from now.
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + time, pendingIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets the counter and replaces any pending run, so only one 450 ms chain is alive. new
     * Handler() binds to the calling thread's Looper, so the call needs a thread that has one.
     */
    static void pushLocation(int time) {
        pushCount = 0;
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, time);
    }
}
