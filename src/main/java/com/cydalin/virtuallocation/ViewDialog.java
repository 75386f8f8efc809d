/*
 * Dialog bound to an Activity that sets its window size and gravity once it is created. Each
 * dimension is either match-parent or wrap-content. show does nothing while the activity is
 * finishing, and dismiss swallows any exception.
 */
package com.cydalin.virtuallocation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class ViewDialog extends Dialog {
    /**
     * Checked by show and dismiss to avoid touching a window the activity no longer owns.
     */
    private Activity mContext;
    boolean isWidthMatch;
    boolean isHeightMatch;
    int gravity;

    public ViewDialog(Activity context, int initialTheme) {
        // Defaults to wrap-content in both dimensions, centered.
        this(context, initialTheme, false, false, Gravity.CENTER);
    }


    public ViewDialog(Activity context, int initialTheme, boolean isWidthMatch, boolean isHeightMatch, int gravity) {
        super(context, initialTheme);
        this.mContext = context;
        this.isWidthMatch = isWidthMatch;
        this.isHeightMatch = isHeightMatch;
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied here, after the window exists, so it overrides the theme's size and gravity.
        setAttributes(isWidthMatch, isHeightMatch, gravity);
    }

    /**
     * 设置属性
     *
     * @param isWidthMatch  是否全屏宽度
     * @param isHeightMatch 是否铺满屏幕高度
     * @param gravity 相对于父亲位置
     */
    public void setAttributes(boolean isWidthMatch, boolean isHeightMatch, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = isWidthMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = isHeightMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        // Changes to the copied attributes take effect only when written back.
        window.setAttributes(lp);
    }


    @Override
    public void show() {
        // Showing a dialog for a finishing activity can fail with a bad window token.
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing after the window has detached can throw, and the exception is only printed.
        try {
            if (mContext != null) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
