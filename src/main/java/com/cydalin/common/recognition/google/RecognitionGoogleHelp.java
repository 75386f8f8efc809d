/*
 * Turns activity-recognition results into RecognizeCallback events, in one of two modes fixed at
 * construction. In direct mode, init builds an ActivityRecognitionClient and a PendingIntent aimed
 * at DetectedActivitiesIntentService. In that mode start registers a local receiver for
 * BROADCAST_DETECTED_ACTIVITY and requests updates every 30 seconds. In service mode, start
 * registers mActivityBroadcastReceiver for "activity_intent", launches ActivityDetectionService
 * and decodes each received activity list from JSON. Both receivers hand type and confidence to
 * processBroadcast, which maps them onto ActivityMode values above a confidence threshold. isStart
 * pairs start with stop, and stop undoes only the registration its own mode made.
 */
package com.cydalin.common.recognition.google;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.socks.library.KLog;
import com.cydalin.common.recognition.ActivityMode;
import com.cydalin.common.recognition.RecognizeCallback;
import com.cydalin.common.recognition.tryGoogleRecognize.ActivityDetectionService;
import com.cydalin.common.recognition.tryGoogleRecognize.Utils;

import java.util.List;

public class RecognitionGoogleHelp {
    private static final String TAG = "drive_recognition_google";
    private Context mContext;
    private PendingIntent mPendingIntent;
    /**
     * Set once by the constructor; init, start, stop and both update handlers read it to choose
     * their path.
     */
    boolean mUseService = false;
    /**
     * The comparison is strict, so a result must score above 70: IN_VEHICLE at 71 is reported, at
     * 70 it is dropped.
     */
    private static final int CONFIDENCE = 70;
    private ActivityRecognitionClient mActivityRecognitionClient;
    private Intent mIntentService;
    private BroadcastReceiver broadcastReceiver;

    private RecognizeCallback mCallBack;

    /**
     * useService is unboxed, so passing null throws NullPointerException. The mode is fixed here
     * and never changes later.
     */
    public RecognitionGoogleHelp(Context context, Boolean useService) {
        this.mContext = context;
        mUseService = useService;
        init();
    }


    /**
     * Used only to build log text; any type not listed, such as the -1 that onReceive uses when
     * the extra is absent, gives the "...." placeholder.
     */
    private String getTypeToString(int type) {
        try {
            switch (type) {
                case DetectedActivity.IN_VEHICLE:
                    return "IN_VEHICLE";
                case DetectedActivity.ON_BICYCLE:
                    return "ON_BICYCLE";
                case DetectedActivity.ON_FOOT:
                    return "ON_FOOT";
                case DetectedActivity.STILL:
                    return "STILL";
                case DetectedActivity.UNKNOWN:
                    return "UNKNOWN";
                case DetectedActivity.TILTING:
                    return "TILTING";
                case DetectedActivity.WALKING:
                    return "WALKING";
                case DetectedActivity.RUNNING:
                    return "RUNNING";
            }
            return "....";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ".......";
    }

    /**
     * It must stay mutable so Play services can add the detection results as extras. From API 31
     * a PendingIntent must declare that; below 31 it is mutable by default.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
     */
    private int getPendingIntentFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? (PendingIntent.FLAG_MUTABLE | flags) : flags;
    }

    private void init() {
        // In service mode the client, PendingIntent and broadcastReceiver stay null. The request
        // and remove handlers return early in that mode for this reason.
        if (mUseService) {
            return;
        }
        mActivityRecognitionClient = new ActivityRecognitionClient(mContext);
        // The PendingIntent built from this intent uses request code 1, and
        // removeActivityUpdatesButtonHandler passes the same mPendingIntent object to cancel the
        // request.
        mIntentService = new Intent(mContext, DetectedActivitiesIntentService.class);
        int pendingIntentFlags = getPendingIntentFlags();
        // The analytics helper gets the same context, request code, intent and flags as the
        // getService call, one hook before it and one after it.
        PushAutoTrackHelper.hookIntentGetService(mContext, 1, mIntentService, pendingIntentFlags);
        mPendingIntent = PendingIntent.getService(mContext, 1, mIntentService, pendingIntentFlags);
        PushAutoTrackHelper.hookPendingIntentGetService(mPendingIntent, mContext, 1, mIntentService, pendingIntentFlags);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(Constants.BROADCAST_DETECTED_ACTIVITY)) {
                    // A missing type extra gives -1, which reaches the default branch and only
                    // logs "other". A missing confidence gives 0, which never passes the
                    // threshold.
                    int type = intent.getIntExtra("type", -1);
                    int confidence = intent.getIntExtra("confidence", 0);
                    KLog.d(TAG, "NonServer type=" + getTypeToString(type) + "  confidence=" + confidence);
                    processBroadcast(type,confidence);
                }
            }
        };
    }

    /**
     * ON_FOOT, WALKING and RUNNING all report ActivityMode.ON_FOOT, and UNKNOWN and TILTING both
     * report ActivityMode.UNKNOWN. Every report passes true, and nothing is sent below the
     * threshold or while no callback is set.
     */
    private void processBroadcast(int type,int confidence){
        switch (type) {
            case DetectedActivity.IN_VEHICLE: {
                if (confidence > CONFIDENCE) {
                    if (mCallBack != null) {
                        mCallBack.onRecognize(ActivityMode.IN_VEHICLE,true);
                    }
                }
                break;
            }
            case DetectedActivity.ON_BICYCLE: {
                if (confidence > CONFIDENCE) {
                    if (mCallBack != null) {
                        mCallBack.onRecognize(ActivityMode.BICYCLE,true);
                    }
                }
                break;
            }
            // The empty blocks have no break, so ON_FOOT and WALKING fall through into the RUNNING
            // case and share its single report.
            case DetectedActivity.ON_FOOT: {
            }
            case DetectedActivity.WALKING: {
            }
            case DetectedActivity.RUNNING: {
                if (confidence > CONFIDENCE) {
                    if (mCallBack != null) {
                        mCallBack.onRecognize(ActivityMode.ON_FOOT,true);
                    }
                }
                break;
            }
            case DetectedActivity.STILL: {
                if (confidence > CONFIDENCE) {
                    if (mCallBack != null) {
                        mCallBack.onRecognize(ActivityMode.STILL,true);
                    }
                }
                break;
            }
            // UNKNOWN falls through to TILTING in the same way, so both report
            // ActivityMode.UNKNOWN.
            case DetectedActivity.UNKNOWN: {
            }
            case DetectedActivity.TILTING: {
                if (confidence > CONFIDENCE) {
                    if (mCallBack != null) {
                        mCallBack.onRecognize(ActivityMode.UNKNOWN,true);
                    }
                }
                break;
            }
            default:
                KLog.i(TAG, "other");
                break;
        }
    }

    /**
     * Makes a second start a no-op until stop runs, so each receiver is registered at most once
     * per start. It also makes stop a no-op before start.
     */
    private boolean isStart = false;

    public void start() {
        if (isStart) {
            return;
        }
        isStart = true;
        if (mUseService) {
            // Service mode listens for the plain "activity_intent" action, which is not the action
            // in Constants.
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mActivityBroadcastReceiver, new IntentFilter("activity_intent"));
            KLog.i(TAG, " begin start ActivityDetectionService");
            // A failure to start the service is only logged. isStart stays true and the receiver
            // stays registered, so a later stop still unregisters it.
            try {
                mContext.startService(new Intent(mContext, ActivityDetectionService.class));
            } catch (Throwable e) {
                e.printStackTrace();
                KLog.i(TAG, "start ActivityDetectionService error" + e);
            }
        } else {
            //注册广播接收器
            LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, new IntentFilter(Constants.BROADCAST_DETECTED_ACTIVITY));
            // The receiver is registered before updates are requested, so it is already listening
            // when the first result is broadcast.
            requestActivityUpdatesButtonHandler();
        }
        KLog.i(TAG, "start registerReceiver ok!");
    }

    /**
     * Created as a field initializer, so it exists in both modes, but only service mode registers
     * it.
     */
    private BroadcastReceiver mActivityBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            KLog.d(TAG, " mActivityBroadcastReceiver onReceive()");
            if ("activity_intent".equals(intent.getAction())) {
                // One broadcast can carry several activities. Each goes through processBroadcast
                // in list order, so a single intent may fire several callbacks.
                List<DetectedActivity> detectedActivities =Utils.INSTANCE.detectedActivitiesFromJson(
                            intent.getStringExtra("activity"));
                for (DetectedActivity activity : detectedActivities) {
                    int type = activity.getType();
                    int confidence = activity.getConfidence();
                    KLog.d(TAG, "Server type=" + getTypeToString(type) + "  confidence=" + confidence);
                    processBroadcast(type,confidence);
                }
            }
        }
    };

    /**
     * The callback may be set or replaced at any time; processBroadcast reads it on every result,
     * and null silences reporting.
     */
    public void setCallBack(RecognizeCallback callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 停止注册广播作用行为识别
     */
    public void stop() {
        if (!isStart) {
            return;
        }
        KLog.i(TAG, "stop");
        isStart = false;
        // Update removal is requested before the receiver is unregistered; the Task outcome is
        // only logged and does not stop the unregistering.
        removeActivityUpdatesButtonHandler();
        //移除注册广播
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mUseService ? mActivityBroadcastReceiver : broadcastReceiver);
    }

    private void requestActivityUpdatesButtonHandler() {
        if (mUseService) {
            return;
        }
        // Results come back through mPendingIntent and not through this Task. The Task only logs
        // success or failure, and a failure leaves isStart true.
        Task<Void> task = mActivityRecognitionClient.requestActivityUpdates(
                Constants.DETECTION_INTERVAL_IN_MILLISECONDS, mPendingIntent);

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                KLog.i(TAG, "requestActivityUpdatesButtonHandler onSuccess");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                KLog.i(TAG, "requestActivityUpdatesButtonHandler onFailure " + e.toString());
            }
        });
    }

    private void removeActivityUpdatesButtonHandler() {
        if (mUseService) {
            return;
        }
        // Cancelling with the same mPendingIntent that was passed to requestActivityUpdates names
        // the request to remove.
        Task<Void> task = mActivityRecognitionClient.removeActivityUpdates(mPendingIntent);

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                KLog.i(TAG, "removeActivityUpdatesButtonHandler onSuccess");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                KLog.i(TAG, "removeActivityUpdatesButtonHandler onFailure " + e.toString());
            }
        });
    }
}
