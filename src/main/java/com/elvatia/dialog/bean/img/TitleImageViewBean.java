/*
 * An image bean that binds to R.id.dialog_iv_title by default, or to a given id.
 */
package com.elvatia.dialog.bean.img;

import com.cydalin.virtuallocation.R;

public class TitleImageViewBean extends BaseImageViewBean{

    public TitleImageViewBean() {
        super(R.id.dialog_iv_title);
    }

    public TitleImageViewBean(int id) {
        super(id);
    }
}
