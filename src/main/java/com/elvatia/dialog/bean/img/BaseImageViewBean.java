/*
 * Sets an image resource on an ImageView found by id, after the base background and click handling
 * are applied.
 */
package com.elvatia.dialog.bean.img;

import android.widget.ImageView;

import com.elvatia.dialog.bean.AbstractViewBean;

@SuppressWarnings({"all"})
public class BaseImageViewBean extends AbstractViewBean<BaseImageViewBean, ImageView>{

    private int drawableRes = -1;

    public BaseImageViewBean(int id) {
        super(id);
    }

    public final BaseImageViewBean setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

    @Override
    protected void refreshView(ImageView imageView) {
        super.refreshView(imageView);
        // -1 marks no image, so the layout's own drawable stays.
        if(drawableRes != -1){
            imageView.setImageResource(drawableRes);
        }
    }
}
