/*
 * Shows a toast built from a custom layout, keeping at most one of this class's toasts on screen
 * at a time. Every overload fills in defaults and ends in the five-argument show: short duration,
 * vertical centering and the normal background. The static mToast holds the last toast so the next
 * call can cancel it before showing a new one. Any failure while inflating or showing is logged
 * and swallowed, so callers never see an exception.
 */
package com.cydalin.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;
import com.cydalin.virtuallocation.R;

public class GlobalToast {

    public GlobalToast() {

    }

    /**
     * Shared by all calls and replaced on each show.
     */
    private static Toast mToast;

    public static void show(Context context, int resID, int ShowTime) {
        show(context, context.getString(resID), ShowTime);
    }

    public static void showLong(Context context, String tvString) {
        show(context, tvString, Toast.LENGTH_LONG, false);
    }

    public static void show(Context context, String tvString) {
        show(context, tvString, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String tvString, int ShowTime) {
        show(context, tvString, ShowTime, false);
    }

    public static void show(Context context, String tvString, int ShowTime, boolean isError) {
        show(context, tvString, ShowTime, Gravity.CENTER_VERTICAL, isError);
    }

    public static void show(Context context, String tvString, int ShowTime, int gravity, boolean isError) {
        try {
            View toastView = View.inflate(context, R.layout.layout_toast, null);
            TextView toastTV = toastView.findViewById(R.id.text_toast);
            toastTV.setText(tvString);
            if (mToast != null) {
                mToast.cancel();
            }
            // Error toasts only swap the root background; the text and layout stay the same.
            if (isError) {
                View layout = toastView.findViewById(R.id.layout_root);
                layout.setBackgroundResource(R.drawable.shape_toast_bg_error_10);
            }
            mToast = new Toast(context);
            mToast.setGravity(gravity, 0, 0);
            mToast.setDuration(ShowTime);
            mToast.setView(toastView);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("exception:" + e);
        }
    }
}
