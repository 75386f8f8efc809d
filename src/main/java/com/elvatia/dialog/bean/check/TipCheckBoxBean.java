/*
 * A check-box bean that binds to R.id.dialog_check_box by default, or to a given id.
 */
package com.elvatia.dialog.bean.check;

import com.cydalin.virtuallocation.R;

public class TipCheckBoxBean extends BaseCheckBoxBean{

    public TipCheckBoxBean() {
        super(R.id.dialog_check_box);
    }

    public TipCheckBoxBean(int id) {
        super(id);
    }
}
