/*
 * Base popup that gets its content from a subclass view binding, takes the content's measured
 * width as its own, and places itself relative to an anchor view. The constructor runs bindViews
 * and measures the content, then applies the shared focus, touch and background settings and the
 * animation style. The subclass then calls createPop to show the popup at the computed spot and
 * run diyConfig, initData, initViews and initListeners in order. The showAt helpers place the
 * popup against another view instead, and dismissing it clears the binding.
 */
package com.cydalin.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

import com.socks.library.KLog;
import com.cydalin.virtuallocation.R;

public abstract class CommonBaseAnchorPopWindow<VB extends ViewBinding> extends PopupWindow {
    protected VB binding;
    protected final Activity context;
    protected final View anchor;

    public CommonBaseAnchorPopWindow(Activity context, View anchor) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        // This runs from the constructor, so a subclass's bindViews executes before that
        // subclass's own fields are assigned and must not depend on them.
        initPopupWindow();
    }

    private void initPopupWindow() {
        //初始化binding
        bindViews();
        //初始化自定义view
        View view = binding.getRoot();
        //必须告诉它测量尺寸
        view.measure(0, 0);
        // Measuring with zero specs (MeasureSpec.UNSPECIFIED) gives the content's natural width,
        // which must be set before showing because the placement math reads getWidth().
        setWidth(view.getMeasuredWidth());
        setContentView(view);
        //通用的初始化配置
        initConfig();
        //个性化的配置
        setAnimationStyle(getDiyAnimationStyle());
    }

    /**
     * A subclass calls this once, after its own fields are set, and the popup is already showing
     * before data and listeners are bound.
     */
    public void createPop() {
        //显示位置
        showLocation();
        //diy配置
        diyConfig();
        //初始化数据
        initData();
        //初始化view
        initViews();
        //监听
        initListeners();
    }

    /**
     * 根据anchor控件，计算出最终显示的坐标点
     */
    protected void showLocation() {
        int[] location = new int[2];
        //获取锚点位置
        anchor.getLocationOnScreen(location);
        // The popup's right edge lines up with the anchor's, 4 dp below it. With the anchor at
        // x=600 and 100 wide and the popup 300 wide, x=600-300+100=400, so both right edges sit at
        // 700.
        int x = location[0];
        int y = location[1];
        //真正显示的位置
        showAtLocation(anchor, Gravity.NO_GRAVITY, x - getWidth() + anchor.getMeasuredWidth(), y + anchor.getMeasuredHeight() +
                dip2Px(4));
    }

    /**
     * dp转化为px
     */
    protected int dip2Px(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 个性化的动画，子类可以重写
     */
    protected int getDiyAnimationStyle() {
        return R.style.Animation_PopupWindow;
    }

    /**
     * 个性化的背景，子类可以重写
     */
    protected Drawable getDiyBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * 初始化一些ui等的共同配置
     */
    private void initConfig() {
        // Focusable lets the popup take key and touch focus, and outside-touchable lets it receive
        // touches beyond its bounds. The background comes from getDiyBackground, which is
        // transparent unless overridden.
        setFocusable(true);// 设置PopupWindow可获得焦点
        setOutsideTouchable(true);//设置PopupWindow外部可触摸
        update();
        setBackgroundDrawable(getDiyBackground());
    }

    /**
     * 初始化binding
     */
    protected abstract void bindViews();

    protected LayoutInflater getLayoutInflater() {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected int getColor(int colorId) {
        return context.getResources().getColor(colorId);
    }
    /**
     * 对外提供的接口
     */
    public void showPopupWindow(View parent) {
        KLog.v(!this.isShowing());
        // This toggles: a call while the popup is showing dismisses it. The x offset is half the
        // parent's layout-params width and the y offset is 18 px.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, (parent.getLayoutParams().width / 2), 18);
        } else {
            this.dismiss();
        }
    }
    public void showAtDropDownRight(View parent) {
        KLog.v(parent.getVisibility() == View.GONE);
        // A GONE parent gives no usable position, so the popup goes to the window's top-left.
        // Otherwise the right edges align just below the parent.
        if (parent.getVisibility() == View.GONE) {
            this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() - getWidth(), location[1] + parent.getHeight());
        }
    }
    public void showAtDropDownCenter(View parent) {
        KLog.v(parent.getVisibility() == View.GONE);
        if (parent.getVisibility() == View.GONE) {
            this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } else {
            // For example, a parent at x=100 and 200 wide with a popup 120 wide gives
            // x=100+100-60=140, so both centres sit at 200.
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Centres the popup under the parent.
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + (parent.getWidth() / 2) - (this.getWidth() / 2), location[1] + parent.getHeight());
        }
    }
    public void showAtDropDownLeft(View parent) {
        KLog.v(parent.getVisibility() == View.GONE);
        if (parent.getVisibility() == View.GONE) {
            this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // The left edges align and the popup sits just below the parent's bottom edge.
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());
        }
    }

    /**
     * 个性化的配置
     */
    protected void diyConfig() {

    }

    /**
     * 初始化一些数据
     */
    protected abstract void initData();

    /**
     * 初始化一些view
     */
    protected abstract void initViews();

    /**
     * 初始化监听
     */
    protected abstract void initListeners();

    @Override
    public void dismiss() {
        // Subclass code must not read binding after this, since it is null from here on.
        binding = null;
        super.dismiss();
    }
}
