/*
 * Shows this device's identifier and the remaining free-use count, and lets the user copy the
 * identifier or reset the used count to zero. The activity passes itself to
 * FreeTimesUtil.resetFreeTimes as the listener. The progress dialog opened on click is closed in
 * callback, which then re-reads the count from FreeTimesUtil.
 */
package com.cydalin.virtuallocation

import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.ICallbackListener
import com.cydalin.common.util.ClipUtil
import com.cydalin.util.UidUtil
import com.cydalin.virtuallocation.databinding.ActivityAppConstantBinding
import com.cydalin.widget.GlobalToast

class AppConstantActivity : BaseViewBindingActivity<ActivityAppConstantBinding>(), ICallbackListener<Boolean> {

    /**
     * Stays empty until initData fills it; the label and the clipboard copy both read this field.
     */
    private var deviceId: String = ""

    override fun getViewBinding(): ActivityAppConstantBinding = ActivityAppConstantBinding.inflate(layoutInflater)

    override fun initData() {
        deviceId = UidUtil.getDeviceId(this)
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }

        binding.llFreeTimes.setOnClickListener {
            getProgressDialogHelper().showProgressDialog()
            // Because this activity is the listener, callback below is the only place that
            // dismisses the dialog shown on the line above.
            FreeTimesUtil.resetFreeTimes(this, this)
        }

        binding.llClientSign.setOnClickListener {
            ClipUtil.copyBoard(this, deviceId)
        }
    }

    override fun initViews() {
        binding.tvClientSign.text = deviceId
        binding.tvFreeTimes.text = FreeTimesUtil.getRemainingFreeTimes().toString()
    }

    /**
     * Only true counts as success; false or null shows the failure text. Either way the count
     * label is refreshed, since a failed reset leaves the old value.
     */
    override fun callback(t: Boolean?) {
        getProgressDialogHelper().dismissProgressDialog()
        GlobalToast.show(
            this,
            if (t == true)
                "reset used times of 0 success"
            else
                "reset used times of 0 failed"
        )
        binding.tvFreeTimes.text = FreeTimesUtil.getRemainingFreeTimes().toString()
    }
}
