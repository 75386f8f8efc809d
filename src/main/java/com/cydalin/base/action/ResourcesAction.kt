/*
 * Gives any implementer that supplies appContext default helpers for strings, drawables, colors
 * and system services, each delegating to that context or to ContextCompat.
 */
package com.cydalin.base.action

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Resources资源处理Action
 */
interface ResourcesAction : ContextAction {
    fun getResources(): Resources {
        return appContext.resources
    }

    fun getString(@StringRes id: Int): String? {
        return appContext.getString(id)
    }

    /**
     * Formats through Resources.getString, so formatArgs fill the string's placeholders in order.
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String? {
        return getResources().getString(id, *formatArgs)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(appContext, id)
    }

    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(appContext, id)
    }

    /**
     * ContextCompat returns null when the class matches no known system service.
     */
    fun <S> getSystemService(serviceClass: Class<S>): S? {
        return ContextCompat.getSystemService(appContext, serviceClass)
    }
}
