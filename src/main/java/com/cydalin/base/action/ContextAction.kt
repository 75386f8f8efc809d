/*
 * Declares the application Context that the other action interfaces build their defaults on.
 */
package com.cydalin.base.action

import android.content.Context

/**
 * 应用上下文
 */
interface ContextAction {
    val appContext: Context
}
