/*
 * Bridge web view that clips its drawing to a rounded rectangle, using a separate radius for each
 * corner. All four corners get 16dp by default. The radii are kept as eight floats, an x/y pair
 * per corner in the order Path.addRoundRect expects, and onDraw rebuilds the clip path from them
 * on every frame.
 */
package com.cydalin.nps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.cydalin.util.DensityUtil;

public class RoundWebView extends BridgeWebView {

    /**
     * Radius pairs run top-left, top-right, bottom-right, bottom-left, with x before y in each
     * pair.
     */
    private float[] mRadiusArray = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    private Path mPath = new Path();
    private RectF mRectF = new RectF();

    public RoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RoundWebView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        // Each corner uses the result of DensityUtil.dip2px(context, 16f). The values are passed
        // to the four-argument setter in its own order: top-left, top-right, bottom-right,
        // bottom-left.
        float leftTop = DensityUtil.dip2px(context, 16f);
        float rightTop = DensityUtil.dip2px(context, 16f);
        float leftBottom = DensityUtil.dip2px(context, 16f);
        float rightBottom = DensityUtil.dip2px(context, 16f);
        setRoundRadius(leftTop, rightTop, rightBottom, leftBottom);
    }

    /**
     * 设置四角相同的圆角值
     * @param radius
     */
    public void setRoundRadius(float radius) {
        // A radius of zero or less gives square corners.
        if (radius > 0) {
            setRoundRadius(radius, radius, radius, radius);
        } else {
            setRoundRadius(0.0f, 0.0f, 0.0f, 0.0f);
        }
    }

    /**
     * 设置四角不同的圆角值, 左上, 右上, 右下, 左下的圆角值
     * @param topLeftRadius 左上的值
     * @param topRightRadius 右上的值
     * @param bottomRightRadius 右下的值
     * @param bottomLeftRadius 左下的值
     */
    public void setRoundRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius,
        float bottomLeftRadius) {
        // Each corner gets the same x and y radius, so every corner is a circular arc, and
        // negative values are clamped to 0.
        mRadiusArray[0] = topLeftRadius > 0 ? topLeftRadius : 0;
        mRadiusArray[1] = topLeftRadius > 0 ? topLeftRadius : 0;
        mRadiusArray[2] = topRightRadius > 0 ? topRightRadius : 0;
        mRadiusArray[3] = topRightRadius > 0 ? topRightRadius : 0;
        mRadiusArray[4] = bottomRightRadius > 0 ? bottomRightRadius : 0;
        mRadiusArray[5] = bottomRightRadius > 0 ? bottomRightRadius : 0;
        mRadiusArray[6] = bottomLeftRadius > 0 ? bottomLeftRadius : 0;
        mRadiusArray[7] = bottomLeftRadius > 0 ? bottomLeftRadius : 0;
        // invalidate makes the view redraw with the new radii.
        invalidate(); // 刷新视图
    }

    @Override
    public void onDraw(Canvas canvas) {
        int scrollX = this.getScrollX();
        int scrollY = this.getScrollY();
        // Reset so that each frame's path holds only the current rectangle rather than piling up
        // shapes from earlier frames.
        mPath.reset();
        // The rectangle follows scrollX and scrollY so the clip tracks the visible area while the
        // page scrolls.
        mRectF.set(scrollX, scrollY, scrollX + getWidth(), scrollY + getHeight());
        mPath.addRoundRect(mRectF, mRadiusArray, Path.Direction.CW);
        // The clip is set before super.onDraw so that the page content itself is drawn inside the
        // rounded shape.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
