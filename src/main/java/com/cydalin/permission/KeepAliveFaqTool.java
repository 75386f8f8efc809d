/*
 * On Huawei and vivo devices only, tracks how often the app starts and decides when to show a
 * dialog that guides the user to keep the app alive in the background. count() keeps a start
 * counter and the first start's timestamp in the private "KeepAliveFaq" preferences, and
 * isKeepAlive() turns them into an average number of starts per day. checkShowFaq() reads the
 * stored show time: it shows the dialog when no time is stored, and later only when more than
 * seven days have passed and the average is not above 40.
 */
package com.cydalin.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.socks.library.KLog;
import com.cydalin.common.util.AppAnalytics;
import com.cydalin.common.util.TimeFormatUtil;
import com.cydalin.login.WsidWebActivity;
import com.cydalin.virtuallocation.R;
import com.cydalin.widget.ViewDialog;
import com.cydalin.widget.ViewDialogMultiple;

public class KeepAliveFaqTool {
    private static final String TAG = "KeepAliveFaq";
    private static final String SHARE_NAME = "KeepAliveFaq";
    private static final String START_COUNT = "START_COUNT";
    private static final String START_TIME = "START_TIME";
    private static final String SHOW_TIME = "SHOW_TIME";
    /**
     * Computed in int and then widened to long; 86,400,000 ms fits, and DAY7 comes to 604,800,000
     * ms.
     */
    private static final long DAY = 24 * 3600 * 1000;
    private static final long DAY7 = 7 * DAY;
    private static final int ALIVE_COUNT = 40;//平均每天有40次开启

    public static void checkShowFaq(Context context) {
        if (!isFaqBrand()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // -1 means the dialog was never shown; any stored value, including 0, sends the call to
        // the seven-day branch.
        long lastShowTime = sp.getLong(SHOW_TIME, -1);
        if (lastShowTime < 0) {
            showDialog(context);
            // Because 0 is stored rather than the current time, now minus 0 always exceeds seven
            // days. Later checks therefore show the dialog again, unless starts are frequent,
            // until a ticked checkbox stores a real time.
            sp.edit().putLong(SHOW_TIME, 0).apply();//标记已展示过
        } else {
            if ((System.currentTimeMillis() - lastShowTime) > DAY7 && !isKeepAlive(context)) {
                showDialog(context);
            } else if (isKeepAlive(context)) {
                AppAnalytics.getInstance().collect("BGGuide_Popup", "is_popup", "NO");
            }
        }
    }

    /**
     * 统计
     *
     * @param context
     */
    public static void count(Context context) {
        if (!isFaqBrand()) {
            return;
        }
        TimeFormatUtil.getDayString(System.currentTimeMillis() - DAY);
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        int count = sp.getInt(START_COUNT, 0);
        // A zero count means no start has been recorded yet, so this start's time becomes the base
        // for the daily average.
        if (count == 0) {
            sp.edit().putLong(START_TIME, System.currentTimeMillis()).apply();
        }
        sp.edit().putInt(START_COUNT, ++count).apply();
    }

    /**
     * 保持存活表示 平均每天开启次数大于一定次数
     */
    private static boolean isKeepAlive(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        int count = sp.getInt(START_COUNT, 0);
        // More than 40 starts in total are required first, so a short history with few starts
        // never counts as keep-alive.
        if (count <= ALIVE_COUNT) {
            return false;
        }
        long startTime = sp.getLong(START_TIME, 0);
        float day = (System.currentTimeMillis() - startTime) * 1.0f / DAY;
        // Example: 82 starts over 1.5 days gives about 54.7 per day, which is above 40. A missing
        // START_TIME reads as 0, which makes the day span huge and the average close to zero.
        float average = count / day;
        KLog.i(TAG, "average=" + average + " count=" + count + " day=" + day);
        return average > ALIVE_COUNT;
    }


    private static boolean isFaqBrand() {
        // The manufacturer match ignores case, so "HUAWEI" and "Huawei" both pass.
        return "huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER) || "vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    private static void showDialog(Context context) {
        try {
            AppAnalytics.getInstance().collect("BGGuide_Popup", "is_popup", "YES");
            View bgGuide = LayoutInflater.from(context).inflate(R.layout.dialog_keepalive_faq, null, false);
            // The context must be an Activity; any other type throws ClassCastException, which the
            // catch below logs, and then no dialog appears.
            ViewDialog mBgGuide = ViewDialogMultiple.getInstance().showCustomDialog(bgGuide, (Activity) context);
            TextView confirmBtn = bgGuide.findViewById(R.id.tv_confirm);
            CheckBox checkBoxDontShow = bgGuide.findViewById(com.lihang.R.id.checkbox);
            confirmBtn.setOnClickListener(v -> {
                // 跳転web
                WsidWebActivity.Companion.showUrl(context, "https://help.example/keepalive-guide/");
                mBgGuide.dismiss();
                // 设置不提醒
                if (checkBoxDontShow.isChecked()) {
                    // The current time restarts the seven-day wait; without the tick, the stored
                    // value stays as it was.
                    context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().putLong(SHOW_TIME, System.currentTimeMillis()).apply();
                }
                //统计
                String select = checkBoxDontShow.isChecked() ? "YES" : "NO";
                AppAnalytics.getInstance().collect("BGGuide_Popup_ClickGetGuide", "is_select", select);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } catch (Exception e) {
            // Failures while inflating or showing the dialog are only logged, and checkShowFaq
            // still marks the first showing as done.
            KLog.e("exception:" + e.toString());
        }
    }
}
