package com.elvatia.dialog.bean.text;

import android.text.method.MovementMethod;
import android.widget.TextView;

import com.elvatia.dialog.bean.AbstractViewBean;

/**
 * Description: TextView 以及其子类统一处理文字、大小、颜色样式
 *
 */
public class BaseTextViewBean extends AbstractViewBean<BaseTextViewBean, TextView> {
    /**
     * Fields left at these defaults are not applied in refreshView, so the view keeps whatever the
     * layout already set. -1 is also a valid color (opaque white), so the refreshColor flag decides
     * whether color is applied.
     */
    private CharSequence text = null;
    private int color = -1;
    private boolean refreshColor = false;
    private int size = -1;
    private MovementMethod mMovement;
    private boolean refreshSize = false;

    public BaseTextViewBean(int id) {
        super(id);
    }

    public final BaseTextViewBean setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public final BaseTextViewBean setColor(int color) {
        this.refreshColor = true;
        this.color = color;
        return this;
    }

    public final BaseTextViewBean setSize(int size) {
        // Size uses its own flag instead of a sentinel, so any value passed here, including -1, is
        // applied on refresh.
        this.refreshSize = true;
        this.size = size;
        return this;
    }

    public final BaseTextViewBean setMovement(MovementMethod movement) {
        this.mMovement = movement;
        return this;
    }

    @Override
    protected void refreshView(TextView view) {
        super.refreshView(view);
        if (refreshColor) {
            view.setTextColor(color);
        }
        if (refreshSize) {
            view.setTextSize(size);
        }
        if (text != null) {
            view.setText(text);
        }
        if (mMovement != null) {
            view.setMovementMethod(mMovement);
        }
    }
}
