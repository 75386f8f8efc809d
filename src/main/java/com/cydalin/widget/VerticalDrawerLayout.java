/*
 * A RelativeLayout whose first child is fixed content and whose second is a drawer of the same
 * size that slides vertically between top 0 (open) and mHideHeight (closed). onInterceptTouchEvent
 * takes a vertical gesture that starts near the drawer's edge and moves past a slop, unless an
 * open drawer's CanInterceptCallback claims it for the children; taken gestures feed a
 * ViewDragHelper through onTouchEvent. The helper's callback clamps the drag, picks open or closed
 * on release and settles there through computeScroll. isOpenDrawer is the shared state: onLayout,
 * capture and the intercept checks read it, and openDrawer, closeDrawer and release write it.
 */
package com.cydalin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.socks.library.KLog;
import com.cydalin.common.util.AppAnalytics;

public class VerticalDrawerLayout extends RelativeLayout {
    public static final String TAG = "VDrawerLayout";
    private View mBottomContentView;
    private View mDrawerView;
    ViewDragHelper viewDragHelper;
    ViewDragHelper.Callback dragHelperCallBack = new ViewDragHelperCallBack();
    private static final int VELOCITY_SLOP = 600;
    private static final int SCROLL_SLOP = 5;
    /**
     * Drawer top saved after each event handled by onTouchEvent, so a layout pass in the middle of
     * a drag keeps the drawer under the finger.
     */
    private int mScrollTop = 0;
    private static final int TOUCH_STATE_REST = 1;
    private static final int TOUCH_STATE_SCROLLING = 2;
    private static final int TOUCH_STATE_DOWN_SCOPE = 3;
    private int mScrollSlop;
    /**
     * Height in px of the band around the drawer's edge where the drawer always takes a gesture;
     * 80 dp gives 240 px at density 3.
     */
    private int mTouchScope;
    private int mTouchState = TOUCH_STATE_REST;
    private static final int TOUCH_SCOPE = 80;
    private float mDownY;
    private boolean ableShowFromBottom = false;
    private CanInterceptCallback mChildInterceptEvent;
    private boolean isOpenDrawer = false;
    /**
     * Defaults until setDrawerBound replaces them: mMaxHeight is the hide height plus the visible
     * height, and mHideHeight is the closed top.
     */
    private int mMaxHeight = 1000;
    private int mHideHeight = 1020;

    public VerticalDrawerLayout(@NonNull Context context) {
        this(context, null);
    }

    public VerticalDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setAbleShowFromBottom(boolean ableShowFromBottom) {
        this.ableShowFromBottom = ableShowFromBottom;
    }

    private void init() {
        KLog.i(TAG, "init");
        viewDragHelper = ViewDragHelper.create(this, 2.0f, dragHelperCallBack);
        viewDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        mTouchScope = dip2px(TOUCH_SCOPE);
        mScrollSlop = dip2px(SCROLL_SLOP);
    }

    private int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, truncated
        // to 14 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Edge position in this view's coordinates: with height 2000, mMaxHeight 800 and drawer
        // top 600 it is 2000 - 800 + 600 = 1800, so a touch at y 1850 gives interval 50.
        // mDrawerView is set in onMeasure, so a measure pass must have run before any touch.
        int thumbPosition = getHeight() - mMaxHeight + mDrawerView.getTop();
        int interval = (int) (ev.getY() - thumbPosition);
        KLog.d(TAG, " Y=" + ev.getY() + " thumbPosition=" + thumbPosition + " mTouchScope=" + mTouchScope + " interval=" + interval);

        // A touch more than a third of the band above the edge is ignored; with a 240 px band,
        // minInterval is -80.
        int minInterval = -mTouchScope / 3;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchState = TOUCH_STATE_REST;
                mDownY = ev.getY();
                if (interval > minInterval) {
                    mTouchState = TOUCH_STATE_DOWN_SCOPE;
                    // The helper gets the down event here because it needs it to start tracking
                    // the pointer before any later capture.
                    viewDragHelper.processTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_DOWN_SCOPE) {
                    final float yDiff = ev.getY() - mDownY;
                    if (Math.abs(yDiff) > mScrollSlop) {
                        // Outside the band from minInterval to mTouchScope around the edge, an open
                        // drawer's child may claim the gesture. Inside the band the drawer always
                        // takes it.
                        if (interval <= minInterval || interval >= mTouchScope) {
                            if (yDiff < 0 && isOpenDrawer() && mChildInterceptEvent != null) {
                                //yDiff < 0 向上 touch 抽屉
                                //isOpenDrawer() 抽屉需要是OPEN状态
                                //mChildInterceptEvent != null  抽屉子控件需要可以响应点击事件
                                boolean shouldInterceptDrawerEvent = mChildInterceptEvent.needInterceptEvent(false);
                                if (shouldInterceptDrawerEvent) {
                                    return false;
                                }
                            } else if (yDiff > 0 && isOpenDrawer()) {
                                //yDiff > 0 向下 touch 抽屉
                                //isOpenDrawer() 抽屉需要是OPEN状态
                                if (mChildInterceptEvent != null) {
                                    //mChildInterceptEvent != null  抽屉子控件需要可以响应点击事件
                                    boolean shouldInterceptDrawerEvent = mChildInterceptEvent.needInterceptEvent(true);
                                    if (shouldInterceptDrawerEvent) {
                                        return false;
                                    }
                                }
                            }
                        }
                        // Reaching this line means the layout takes the gesture: returning true
                        // routes the rest of it to onTouchEvent and the drag helper.
                        mTouchState = TOUCH_STATE_SCROLLING;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouchState = TOUCH_STATE_REST;
                // The helper also sees up and cancel here, so it ends its tracking even when the
                // gesture was never intercepted.
                viewDragHelper.processTouchEvent(ev);
                break;
        }
        KLog.i(TAG, "mTouchState=" + mTouchState + " event.getAction()=" + ev.getAction() + "  return=" + (mTouchState == TOUCH_STATE_SCROLLING) + " mScrollTop=" + mScrollTop);
        return mTouchState == TOUCH_STATE_SCROLLING;
    }

    public boolean isOpenDrawer() {
        return isOpenDrawer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mTouchState = TOUCH_STATE_REST;
        }
        try {
            // Any exception from dragging or from reading the drawer top is swallowed.
            viewDragHelper.processTouchEvent(event);
            mScrollTop = mDrawerView.getTop();
            KLog.i(TAG, "onTouchEvent mScrollTop=" + mScrollTop);
        } catch (Exception ignored) {
        }
        return mTouchState == TOUCH_STATE_SCROLLING;
    }

    public void setCanInterceptCallback(CanInterceptCallback childInterceptEvent) {
        this.mChildInterceptEvent = childInterceptEvent;
    }

    @Override
    public void computeScroll() {
        // Advances a smoothSlideViewTo or settleCapturedViewAt animation by one frame; invalidate
        // keeps frames coming until the helper reports it is done.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are taken by index, so the layout needs at least two: content at 0 and the
        // drawer at 1.
        mBottomContentView = getChildAt(0);
        mDrawerView = getChildAt(1);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        KLog.i(TAG, "onMeasure");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Children are placed in this view's own coordinates.
        mBottomContentView.layout(0, 0, r - l, b - t);
        KLog.i(TAG, "onLayout=" + mDrawerView.getTop() + " " + mScrollTop + " " + mTouchState);
        // While dragging, the drawer follows mScrollTop; otherwise every layout pass snaps it to 0
        // or mHideHeight according to isOpenDrawer.
        if (mTouchState == TOUCH_STATE_SCROLLING) {
            //跟随手指同步
            mDrawerView.layout(0, mScrollTop, r - l, b - t + mScrollTop);
        } else {
            mDrawerView.layout(0, getFinalTop(isOpenDrawer()), r - l, b - t + getFinalTop(isOpenDrawer()));
        }
    }

    /**
     * Example: hideHeight 600 and minHeight 200 give a closed top of 600 and mMaxHeight 800, which
     * the edge position in onInterceptTouchEvent uses.
     */
    public void setDrawerBound(int hideHeight, int minHeight) {
        mMaxHeight = hideHeight + minHeight;
        mHideHeight = hideHeight;
    }

    private int getFinalTop(boolean open) {
        return open ? 0 : mHideHeight;
    }

    //打开抽屉
    public void openDrawer(String fromView) {
        if (mDrawerView == null) {
            return;
        }
        if (fromView != null) {
            AppAnalytics.getInstance().collect("VLM_Click_ChangeGPS_Pop", "pop_from", fromView);
        }
        // The flag is set before the slide, so capture, intercept and any layout during the
        // animation already treat the drawer as open.
        isOpenDrawer = true;
        // smoothSlideViewTo only starts the animation; invalidate leads to computeScroll, which
        // moves the drawer frame by frame.
        viewDragHelper.smoothSlideViewTo(mDrawerView, mDrawerView.getLeft(), getFinalTop(true));
        invalidate();
    }

    public void closeDrawer(boolean animation) {
        // 关闭抽屉
        if (mDrawerView == null) {
            return;
        }
        isOpenDrawer = false;
        KLog.i(TAG, "mDrawerView.getLeft()=" + mDrawerView.getLeft() + " mDrawerView.getHeight()=" + mDrawerView.getHeight());
        // Without animation a layout pass is requested, which moves the drawer to the closed top.
        if (animation) {
            viewDragHelper.smoothSlideViewTo(mDrawerView, mDrawerView.getLeft(), getFinalTop(false));
        } else {
            requestLayout();
        }
        invalidate();
    }

    private class ViewDragHelperCallBack extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            //判断当前 child是否需要拖动
            boolean result = child == mDrawerView;
            // A closed drawer is never captured here; from the closed state only onEdgeTouched can
            // capture it.
            result = isOpenDrawer ? result : false;
            KLog.e(isOpenDrawer + " " + (child == mDrawerView) + " " + result);
            return result;
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            //如果 抽屉需要可从底部View上出，则进行拖动的捕获。
            if (ableShowFromBottom) {
                // Capture from the bottom edge needs setAbleShowFromBottom(true), which is off by
                // default.
                if (edgeFlags == ViewDragHelper.EDGE_BOTTOM) {
                    viewDragHelper.captureChildView(mDrawerView, pointerId);
                }
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            //上下的范围约束
            int clamp;
            // Keeps the drawer between 0 and the closed top: with mHideHeight 1020, a proposed top
            // of 1100 becomes 1020 and -30 becomes 0.
            if (top > getFinalTop(false)) {
                clamp = getFinalTop(false);
            } else if (top < 0) {
                clamp = 0;
            } else {
                clamp = top;
            }
            KLog.i(TAG, "clampViewPositionVertical top=" + top + " dy=" + dy + " clamp=" + clamp);
            return clamp;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            KLog.i(TAG, "xvel=" + xvel + " yvel=" + yvel); //向下滑动为正值 向上滑动为负值
            // A fling faster than 600 px/s decides by direction, with upward opening; a slower
            // release decides by position, so top 400 with mHideHeight 1020 is under 510 and
            // opens.
            if (Math.abs(yvel) > VELOCITY_SLOP) {
                isOpenDrawer = yvel < 0;
                viewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), getFinalTop(isOpenDrawer));
            } else {
                isOpenDrawer = releasedChild.getTop() < mHideHeight / 2;
                viewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), getFinalTop(isOpenDrawer));
            }
            invalidate();
        }
    }

    /**
     * Consulted only for an open drawer when a move leaves the edge band; downUp is true for a
     * downward drag and false for an upward one, and returning true leaves the gesture to the
     * drawer's children.
     */
    public interface CanInterceptCallback {
        boolean needInterceptEvent(boolean downUp);
    }
}
