/*
 * Text bean for the dialog info text view; the one-argument constructor targets another view id
 * instead.
 */
package com.elvatia.dialog.bean.text;

import com.cydalin.virtuallocation.R;

/**
 * Description:信息
 *
 */
public class InfoTextViewBean extends BaseTextViewBean {
    public InfoTextViewBean() {
        super(R.id.dialog_tv_info);
    }

    public InfoTextViewBean(int id) {
        super(id);
    }
}
