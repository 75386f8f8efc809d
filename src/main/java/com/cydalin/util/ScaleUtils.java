/*
 * Converts between dp and pixels using the density from the context's display metrics.
 */
package com.cydalin.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

public class ScaleUtils {

    /**
     * dp to px
     */
    public static double dip2px(Context ct, float dipValue) {
        float scale = ct.getResources().getDisplayMetrics().density;
        Log.d("density", "scale = " + scale);
        // The 0.5 offset rounds to the nearest value once the caller truncates. For example, 7 dp
        // at density 1.5 gives 11.0, which casts to 11, and 10 dp at density 2.0 gives 20.5, which
        // casts to 20.
        return dipValue * scale + 0.5f;
    }

    /**
     * 把传入的值按 dp 换算为 px
     */
    public static int dip2pxInt(Context ct, int dipValue) {
        //单位转换 当前单位为dp TypedValue.COMPLEX_UNIT_DIP 可改为需要转换的单位 例如dp,px等
        //DisplayMetrics 类型获取当前手机或模拟器的像素密度
        DisplayMetrics dm = ct.getResources().getDisplayMetrics();
        //applyDimension 方法是核心内容，作用：供从用户提供的数据各种类型的尺寸值转换为像素。
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, dm);
    }

    public static double px2dip(Context ct, float pxValue) {
        float scale = ct.getResources().getDisplayMetrics().density;
        Log.d("density", "scale = " + scale);
        // The same rounding offset applies here, so 30 px at density 3.0 returns 10.5.
        return pxValue / scale + 0.5f;
    }

    public static double getImageSize(Context ct, float dipValue) {
        DisplayMetrics dm = ct.getResources().getDisplayMetrics();
        float scale = dm.density;
        Log.d("density", "scale = " + scale + ",dpi = " + dm.densityDpi);
        // Unlike dip2px, no rounding offset is added, so 10 dp at density 2.625 returns 26.25.
        return dipValue * scale;
    }
}
