/*
 * Confirm-button text bean. It targets the dialog confirm button id unless another id is given,
 * applies the common button background, and on click calls the caller's listener, reports
 * dismissal, then records the click for tracking.
 */
package com.elvatia.dialog.bean.text;

import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cydalin.virtuallocation.R;

/**
 * Description: 确认按钮
 *
 */
public class BtnConfirmBean extends BaseTextViewBean {
    public BtnConfirmBean() {
        super(R.id.dialog_btn_confirm);
        setBackground(R.drawable.bg_btn_common);
    }

    public BtnConfirmBean(int id) {
        super(id);
        setBackground(R.drawable.bg_btn_common);
    }

    @Override
    protected void setOnClickListener(final TextView view) {
        view.setOnClickListener(v -> {
            // The caller's listener runs before dismissal is reported; the cancel button does the
            // opposite.
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            if (dialogListener != null) {
                dialogListener.onDialogDismissListener();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }
}
