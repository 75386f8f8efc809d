/*
 * Cancel-button text bean. It targets the dialog cancel button id unless another id is given,
 * applies the cancel background, and on click reports dismissal, calls the caller's listener, then
 * records the click for tracking.
 */
package com.elvatia.dialog.bean.text;

import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cydalin.virtuallocation.R;

/**
 * Description: 取消按钮
 *
 */
public class BtnCancelBean extends BaseTextViewBean {
    public BtnCancelBean() {
        super(R.id.dialog_btn_cancel);
        setBackground(R.drawable.dialog_bg_btn_cancel);

    }

    public BtnCancelBean(int id) {
        super(id);
        setBackground(R.drawable.dialog_bg_btn_cancel);

    }

    @Override
    protected void setOnClickListener(final TextView view) {
        view.setOnClickListener(v -> {
            // Dismissal is reported before the caller's listener runs, the reverse of the confirm
            // button's order.
            if (dialogListener != null) {
                dialogListener.onDialogDismissListener();
            }
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
