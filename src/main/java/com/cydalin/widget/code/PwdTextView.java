/*
 * Draws either its text or, after drawPwd, only a filled circle of the given radius centred in the
 * view in the current text colour; clearPwd brings the text back.
 */
package com.cydalin.widget.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A code cell: shows its character, or after drawPwd a filled dot of the given radius instead.
 */
public class PwdTextView extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean hasPwd;

    public PwdTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasPwd) {
            mPaint.setColor(getCurrentTextColor());
            // The centre is half the width and height: a 40×60 cell draws its dot at (20, 30).
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    public void drawPwd(float radius) {
        this.radius = radius;
        hasPwd = true;
        // Redraws so that onDraw picks up the new state.
        invalidate();
    }

    public void clearPwd() {
        hasPwd = false;
        invalidate();
    }
}
