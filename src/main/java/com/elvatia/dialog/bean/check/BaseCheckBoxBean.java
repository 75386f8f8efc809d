/*
 * Applies optional text, colour and size to a TextView found by id, on top of the base background
 * and click handling.
 */
package com.elvatia.dialog.bean.check;

import android.widget.TextView;

import com.elvatia.dialog.bean.AbstractViewBean;

@SuppressWarnings({"all"})
public class BaseCheckBoxBean extends AbstractViewBean<BaseCheckBoxBean, TextView>{

    private String text = null;
    private int color = -1;
    // Colour needs a flag because -1 is itself a valid colour: opaque white, 0xFFFFFFFF.
    private boolean refreshColor = false;
    private int size = -1;
    private boolean refreshSize = false;


    public BaseCheckBoxBean(int id) {
        super(id);
    }

    //-------------------------------setter------------------------------------

    public final BaseCheckBoxBean setText(String text) {
        this.text = text;
        return this;
    }

    public final BaseCheckBoxBean setColor(int color) {
        refreshColor = true;
        this.color = color;
        return this;
    }

    public final BaseCheckBoxBean setSize(int size) {
        refreshSize = true;
        this.size = size;
        return this;
    }

    @Override
    protected void refreshView(TextView textView) {
        super.refreshView(textView);
        if(refreshColor){
            textView.setTextColor(color);
        }
        if(refreshSize){
            // The one-argument setTextSize reads size in scaled pixels, so setSize(14) gives 14sp.
            textView.setTextSize(size);
        }
        // null keeps the layout's text, while an empty string would clear it.
        if(text != null){
            textView.setText(text);
        }
    }

}
