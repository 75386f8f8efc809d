/*
 * Shows and hides one modal loading dialog whose image spins with a rotation animation, using the
 * context given at construction. showProgressDialog builds a new dialog unless one is already
 * showing, and keeps the dialog, image and animation in fields. dismissProgressDialog uses those
 * fields to stop the animation and close the window, and destroy dismisses and then drops the
 * context.
 */
package com.cydalin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.socks.library.KLog;
import com.cydalin.virtuallocation.R;

public class ProgressDialogHelper {

    public Context mContext;
    private Dialog mProgressDialog;
    private AppCompatImageView dialogImg;
    private Animation animation;

    public ProgressDialogHelper(Context mContext) {
        this.mContext = mContext;
    }

    public Dialog showProgressDialog() {
        try {
            // A second call while the dialog is showing returns null instead of stacking another
            // dialog, so callers cannot rely on a non-null result.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return null;
            }
            mProgressDialog = new Dialog(mContext, R.style.picture_alert_dialog);
            mProgressDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_window_margin_top_24dp);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setContentView(R.layout.dialog_process);

            dialogImg = mProgressDialog.findViewById(R.id.dialog_img);
            //加载动画对象
            animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_loading);
            //开启动画
            dialogImg.startAnimation(animation);

            mProgressDialog.show();
            return mProgressDialog;
        } catch (Exception e) {
            KLog.e("exception:" + e.getMessage());
            e.printStackTrace();
        }
        // Reached only when building or showing the dialog threw.
        return null;

    }

    public void dismissProgressDialog() {
        try {
            if (animation != null) {
                animation.cancel();
            }
            if (dialogImg != null) {
                dialogImg.clearAnimation();
            }
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                // Nulling the field lets the next showProgressDialog build a fresh dialog.
                mProgressDialog = null;
            }
        } catch (Exception e) {
            KLog.e("exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void destroy() {
        dismissProgressDialog();
        mContext = null;
    }
}
