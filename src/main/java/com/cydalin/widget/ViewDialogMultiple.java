/*
 * Builds and shows dialogs through a lazily created singleton. The showCustomDialog overloads wrap
 * any view in a ViewDialog with a dimmed translucent style, centered and wrap-sized unless told
 * otherwise, and show it at once. showCommonDialog inflates a shared layout with a title, message,
 * confirm and cancel button, shows it through the same path, then wires its text and buttons to a
 * DialogCallBack. Closing by a touch outside is turned off, so the dialog closes only through its
 * buttons or the caller.
 */
package com.cydalin.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.socks.library.KLog;
import com.cydalin.virtuallocation.R;

public class ViewDialogMultiple {

    private static class StaticSingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * then, once, without locking.
         */
        private static final ViewDialogMultiple INSTANCE = new ViewDialogMultiple();
    }

    private ViewDialogMultiple() {
    }


    public static ViewDialogMultiple getInstance() {
        return StaticSingletonHolder.INSTANCE;
    }

    public ViewDialog showCustomDialog(View v, Activity mContext) {
        return showCustomDialog(v, mContext, R.style.Translucent_Dialog_DimEnabled, false, false, Gravity.CENTER);
    }

    public ViewDialog showCustomDialog(View v, Activity mContext, boolean isWidthMatch, boolean isHeightMatch, int gravity) {
        return showCustomDialog(v, mContext, R.style.Translucent_Dialog_DimEnabled, isWidthMatch, isHeightMatch, gravity);
    }

    public ViewDialog showCustomDialog(View v, Activity mContext, int style, boolean isWidthMatch, boolean isHeightMatch, int gravity) {
        return showDialog(v, mContext, style, isWidthMatch, isHeightMatch, gravity);
    }

    private ViewDialog showDialog(View v, Activity mContext, int style, boolean isWidthMatch, boolean isHeightMatch, int gravity) {
        // ViewDialog applies width, height and gravity in its own onCreate, which runs during the
        // show call below.
        ViewDialog viewDialog = new ViewDialog(mContext, style, isWidthMatch, isHeightMatch, gravity);
        viewDialog.setCanceledOnTouchOutside(false);
        viewDialog.setContentView(v);
        viewDialog.show();
        return viewDialog;
    }


    private void dismissCustomDialog(ViewDialog mViewDialog) {
        if (mViewDialog != null) {
            mViewDialog.dismiss();
        }
    }

    //region --------公共Dialog---------
    public interface DialogCallBack {
        /**
         * 确认按钮回调
         *
         * @param viewDialog 当前弹窗
         */
        void Confirm(ViewDialog viewDialog, String extraString);

        /**
         * 取消按钮回调
         */
        void Cancel();
    }


    public ViewDialog showCommonDialog(Context mContext, String title, String contentString, int btnConfirm, int btnText, DialogCallBack mDialogCallBack) {
        return showCommonDialog(mContext, title, contentString, btnConfirm, btnText, false, mDialogCallBack);
    }

    /**
     * 公共dialog
     */
    public ViewDialog showCommonDialog(Context mContext, String title, String contentString, int btnConfirm, int btnText, boolean hideCancelBtn, DialogCallBack mDialogCallBack) {
        // The context is cast to Activity; a context that is not an Activity, or any failure while
        // inflating or wiring, is logged and yields null instead of a dialog.
        try {
            View commonDialogView = getDialogView(mContext, R.layout.dialog_common);
            ViewDialog viewDialog = showCustomDialog(commonDialogView, (Activity) mContext);
            dealCommonDialog(mContext, title, contentString, btnConfirm, btnText, hideCancelBtn, false, mDialogCallBack, commonDialogView, viewDialog);

            return viewDialog;
        } catch (Exception e) {
            KLog.e("exception:" + e.toString());
            return null;
        }
    }


    /**
     * btnConfirm and btnText are string resource ids for the two buttons, and isDeleteState
     * restyles the confirm button; the only call shown passes false for it.
     */
    private void dealCommonDialog(Context mContext, String title, String contentString, int btnConfirm, int btnText, boolean hideCancelBtn, boolean isDeleteState, DialogCallBack mDialogCallBack, View commonDialogView, ViewDialog viewDialog) {
        TextView mTvTitle = commonDialogView.findViewById(R.id.tv_title);
        TextView mTvTips = commonDialogView.findViewById(R.id.tv_tips);
        TextView mTvCancel = commonDialogView.findViewById(R.id.tv_cancel);
        TextView mTvConfirm = commonDialogView.findViewById(R.id.tv_confirm);


        if (isDeleteState) {
            mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_accent));
            mTvConfirm.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_button_dialog_delete));
        }

        // An empty or null title hides the view; the text is still set below, with no visible
        // effect.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        }
        mTvTitle.setText(title);
        mTvTips.setText(contentString);

        mTvConfirm.setText(mContext.getResources().getString(btnConfirm));
        // With the cancel button hidden, btnText is never resolved, so any value works.
        if (hideCancelBtn) {
            mTvCancel.setVisibility(View.GONE);
        } else {
            mTvCancel.setText(mContext.getResources().getString(btnText));
        }


        // Confirm does not close the dialog; the callback gets the dialog so it can dismiss it
        // itself, and extraString is always empty from this path.
        mTvConfirm.setOnClickListener(v -> {
            if (mDialogCallBack != null) {
                mDialogCallBack.Confirm(viewDialog, "");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel closes the dialog before notifying the callback, so Cancel runs after the dialog
        // is already dismissed.
        mTvCancel.setOnClickListener(v -> {
            dismissCustomDialog(viewDialog);
            if (mDialogCallBack != null) {
                mDialogCallBack.Cancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //endregion

    private View getDialogView(Context mContext, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null parent returns the layout root unattached, ready to become the
        // dialog's content view.
        return inflater.inflate(layoutId, null);
    }

}
