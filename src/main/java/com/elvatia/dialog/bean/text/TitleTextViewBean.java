/*
 * Text bean for the dialog title text view; the one-argument constructor targets another view id
 * instead.
 */
package com.elvatia.dialog.bean.text;

import com.cydalin.virtuallocation.R;

/**
 * Description:标题
 *
 */
public class TitleTextViewBean extends BaseTextViewBean {
    public TitleTextViewBean() {
        super(R.id.dialog_tv_title);
    }

    public TitleTextViewBean(int id) {
        super(id);
    }
}
