/*
 * A Dialog bound to an Activity that sizes and positions its own window from flags given at
 * construction, and that will not show once that Activity is finishing. The sizing is applied in
 * onCreate, so it takes effect when the dialog is first shown; setAttributes can be called again
 * later to change it.
 */
package com.cydalin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.socks.library.KLog;

public class ViewDialog extends Dialog {
    int gravity;
    boolean isWidthMatch;
    boolean isHeightMatch;
    private Activity mContext;

    public ViewDialog(Activity mContext, int theme) {
        this(mContext, theme, false, false, Gravity.CENTER);
    }

    public ViewDialog(Activity mContext, int theme, boolean isWidthMatch,
                      boolean isHeightMatch, int gravity) {
        super(mContext, theme);
        this.mContext = mContext;
        this.isWidthMatch = isWidthMatch;
        this.isHeightMatch = isHeightMatch;
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAttributes(isWidthMatch, isHeightMatch, gravity);
    }


    public void setAttributes(boolean isWidthMatch, boolean isHeightMatch, int gravity) {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Each flag picks MATCH_PARENT or WRAP_CONTENT on its own; the short constructor gives a
        // wrapped, centered window.
        lp.width = isWidthMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = isHeightMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        win.setAttributes(lp);
    }

    @Override
    public void show() {
        //Activity 已结束时不再显示
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        try {
            if (mContext != null) {
                super.dismiss();
            }
        } catch (Exception e) {
            // A failure while dismissing is logged rather than passed to the caller.
            KLog.e("exception:" + e.toString());
        }
    }

}
