/*
 * Confirm and cancel hooks for a dialog; cancel dismisses by default.
 */
package com.elvatia.dialog

import android.app.Dialog

interface DialogCallback {
    fun onConfirm(dialog: Dialog?)

    /**
     * 取消回调，默认取消弹窗
     */
    fun onCancel(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
