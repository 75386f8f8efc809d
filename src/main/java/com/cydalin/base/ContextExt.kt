/*
 * Adds Context.inflate, which inflates a layout; when root is non-null the layout is attached to
 * it and root itself is returned, not the inflated view.
 */
package com.cydalin.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun Context.inflate(
    @LayoutRes layoutInt: Int,
    root: ViewGroup? = null
): View = LayoutInflater.from(this).inflate(layoutInt, root)
