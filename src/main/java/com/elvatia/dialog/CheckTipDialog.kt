/*
 * Builds a non-cancelable tip dialog with a checkbox. Callers fill a DialogBean with an optional
 * image and info text, the confirm button text and listener, and the checkbox text and listener.
 * Builder.setDialogBean turns each part into a view bean and passes it to addViewBean on the base
 * builder.
 */
package com.elvatia.dialog

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.elvatia.dialog.bean.check.TipCheckBoxBean
import com.elvatia.dialog.bean.img.TitleImageViewBean
import com.elvatia.dialog.bean.text.BtnConfirmBean
import com.elvatia.dialog.bean.text.InfoTextViewBean
import com.cydalin.virtuallocation.R

/**
 * 带选中的提示框
 */
class CheckTipDialog {
    /**
     * Plain holder whose setters each return this same bean, so they can be chained before it is
     * passed to setDialogBean.
     */
    class DialogBean {
        var imgRes: Int? = null
        var info: CharSequence? = null
        var confirm: String? = null
        var onConfirmClickListener: View.OnClickListener? = null
        var check: String? = null
        var onCheckedChangeListener: View.OnClickListener? = null

        fun setInfo(info: CharSequence?) = apply { this.info = info }

        fun setImgRes(@DrawableRes imgRes: Int) = apply { this.imgRes = imgRes }

        fun setConfirm(confirm: String?) = apply { this.confirm = confirm }

        fun setOnConfirmClickListener(onConfirmClickListener: View.OnClickListener?) =
            apply { this.onConfirmClickListener = onConfirmClickListener }

        fun setCheck(check: String) = apply { this.check = check }

        fun setOnCheckedChangeListener(onCheckedChangeListener: View.OnClickListener?) =
            apply { this.onCheckedChangeListener = onCheckedChangeListener }
    }


    class Builder(context: Context) : BaseBuilderDialog.Builder<Builder>(context) {
        init {
            // Defaults the dialog to non-cancelable, and nothing in this builder turns that back
            // on.
            setCancelable(false)
        }

        override fun getLayoutId(): Int {
            return R.layout.dialog_builder_check_tip
        }

        var isCheck: Boolean = false

        fun setDialogBean(dialogBean: DialogBean?): Builder {
            // A null bean leaves the builder unchanged and adds no view beans.
            dialogBean ?: return this
            // Image and info beans are added only when set, but the confirm and checkbox beans
            // below are always added, even with null text. Beans therefore reach addViewBean in
            // the order image, info, confirm, checkbox.
            dialogBean.imgRes?.let {
                addViewBean(TitleImageViewBean().setDrawableRes(it))
            }


            dialogBean.info?.let {
                addViewBean(
                    InfoTextViewBean()
                        .setText(it)
                )
            }

            addViewBean(
                BtnConfirmBean()
                    .setText(dialogBean.confirm)
                    .setOnClickListener(dialogBean.onConfirmClickListener)
            )

            addViewBean(
                TipCheckBoxBean()
                    .setText(dialogBean.check)
                    .setOnClickListener(dialogBean.onCheckedChangeListener)
            )

            return this
        }


    }
}
