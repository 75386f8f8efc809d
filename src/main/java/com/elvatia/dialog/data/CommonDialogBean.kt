/*
 * Holds a dialog's text, image resource and cancel flag, set through chained setters that each
 * overwrite one field and return this same instance.
 */
package com.elvatia.dialog.data

import com.elvatia.dialog.DialogCallback

/**
 * The callback is fixed at construction and defaults to null.
 */
class CommonDialogBean(val callback: DialogCallback? = null) {
    var title: String? = null
    /**
     * Stays null until setImgRes is called, which accepts only a non-null value.
     */
    var imgRes: Int? = null
    var info: CharSequence? = null
    var confirm: String? = null
    var cancel: String? = null
    /**
     * Stays false unless withCancelable changes it.
     */
    var cancelable: Boolean = false

    fun withTitle(title: String?): CommonDialogBean {
        this.title = title
        return this
    }

    fun withInfo(info: CharSequence?): CommonDialogBean {
        this.info = info
        return this
    }

    fun setImgRes(imgRes: Int): CommonDialogBean {
        this.imgRes = imgRes
        return this
    }

    fun withConfirm(confirm: String?): CommonDialogBean {
        this.confirm = confirm
        return this
    }

    fun withCancel(cancel: String?): CommonDialogBean {
        this.cancel = cancel
        return this
    }

    fun withCancelable(cancelable: Boolean): CommonDialogBean {
        this.cancelable = cancelable
        return this
    }
}
