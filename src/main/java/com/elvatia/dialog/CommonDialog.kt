/*
 * Builds a general-purpose dialog from a DialogBean holding an optional image, title, info text
 * with its movement method, confirm and cancel texts, and their click listeners.
 * Builder.setDialogBean turns the bean into view beans and passes them to addViewBean on the base
 * builder in the order image, title, info, confirm, cancel. The builder starts cancelable, and
 * supplying cancel text switches it to non-cancelable.
 */
package com.elvatia.dialog

import android.content.Context
import android.text.method.MovementMethod
import android.view.View
import androidx.annotation.DrawableRes
import com.elvatia.dialog.bean.img.TitleImageViewBean
import com.elvatia.dialog.bean.text.BtnCancelBean
import com.elvatia.dialog.bean.text.BtnConfirmBean
import com.elvatia.dialog.bean.text.InfoTextViewBean
import com.elvatia.dialog.bean.text.TitleTextViewBean
import com.cydalin.virtuallocation.R

class CommonDialog {
    /**
     * Fields stay null until set, and each setter returns this bean for chaining.
     */
    class DialogBean {
        var imgRes: Int? = null
        var title: String? = null
        var info: CharSequence? = null
        var infoMovement: MovementMethod? = null
        var confirm: String? = null
        var cancel: String? = null
        var onConfirmClickListener: View.OnClickListener? = null
        var onCancelClickListener: View.OnClickListener? = null

        fun setTitle(title: String?) = apply { this.title = title }

        fun setInfo(info: CharSequence?) = apply { this.info = info }

        fun setInfoMovementMethod(movement: MovementMethod) = apply { this.infoMovement = movement }

        fun setImgRes(@DrawableRes imgRes: Int) = apply { this.imgRes = imgRes }

        fun setConfirm(confirm: String?) = apply { this.confirm = confirm }

        fun setCancel(cancel: String?) = apply { this.cancel = cancel }

        fun setOnConfirmClickListener(onConfirmClickListener: View.OnClickListener?) =
            apply { this.onConfirmClickListener = onConfirmClickListener }

        fun setOnCancelClickListener(onCancelClickListener: View.OnClickListener?) =
            apply { this.onCancelClickListener = onCancelClickListener }
    }


    class Builder(context: Context) : BaseBuilderDialog.Builder<Builder>(context) {
        init {
            setCancelable(true)
        }

        override fun getLayoutId(): Int {
            return R.layout.dialog_builder_common
        }

        fun setDialogBean(dialogBean: DialogBean?): Builder {
            dialogBean ?: return this
            dialogBean.imgRes?.let {
                addViewBean(TitleImageViewBean().setDrawableRes(it))
            }
            // The title bean is added even when the title is null, unlike the image and info
            // beans, which are skipped when null.
            addViewBean(TitleTextViewBean().setText(dialogBean.title))

            dialogBean.info?.let {
                // infoMovement is used only together with info text; a movement method set without
                // info is ignored.
                addViewBean(
                    InfoTextViewBean().setText(it)
                        .setMovement(dialogBean.infoMovement)
                )
            }

            addViewBean(
                BtnConfirmBean()
                    .setText(dialogBean.confirm)
                    .setOnClickListener(dialogBean.onConfirmClickListener)
            )

            // Cancel text decides both whether a cancel button is added and the cancelable flag.
            // With text, the button gets onCancelClickListener and the init default of true is
            // replaced by false. With null, neither happens and onCancelClickListener goes unused.
            dialogBean.cancel?.let {
                addViewBean(
                    BtnCancelBean()
                        .setText(it)
                        .setOnClickListener(dialogBean.onCancelClickListener)
                )
                setCancelable(false)
            }


            return this
        }


    }

}
