/*
 * Draws one dashed stroke through the middle of the view, across its width or down its height.
 * Dash length, gap, thickness, colour and orientation are read once from the DividerView styleable
 * in the constructor. They go into a single Paint that every onDraw reuses.
 */
package com.cydalin.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cydalin.virtuallocation.R;

/**
 * A dashed line through the middle of the view, horizontal or vertical (styleable DividerView).
 */
public class DividerView extends View {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DividerView);
        // getDimension returns pixels, so these fallbacks (5px dash, 5px gap, 3px stroke) are not
        // scaled for density. An unset colour is black, and an unset orientation is horizontal.
        float dashGap = a.getDimension(R.styleable.DividerView_dashGap, 5f);
        float dashLength = a.getDimension(R.styleable.DividerView_dashLength, 5f);
        float dashThickness = a.getDimension(R.styleable.DividerView_dashThickness, 3f);
        int color = a.getColor(R.styleable.DividerView_divider_line_color, Color.BLACK);
        orientation = a.getInt(R.styleable.DividerView_divider_orientation, ORIENTATION_HORIZONTAL);
        a.recycle();

        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dashThickness);
        // The interval array alternates on and off lengths, and phase 0 starts the line on a dash.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any orientation value other than 1 falls through to the horizontal line.
        if (orientation == ORIENTATION_VERTICAL) {
            float x = getWidth() / 2f;
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        } else {
            float y = getHeight() / 2f;
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
    }
}
