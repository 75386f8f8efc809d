/*
 * Subscription page: it lets the user pick one of three plans, shows their prices and starts the
 * purchase through BillingViewModel. initData registers payListener under TAG and observes product
 * data, which fills skuDetailsMap. selectSku and showPrices both redraw the per-month hint, which
 * waits until that map exists. Purchase outcomes come back through payListener, and onDestroy
 * removes it by the same TAG.
 */
package com.cydalin.billing

import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.core.billing.BillingConstants
import com.core.billing.BillingManager
import com.core.billing.BillingViewModel
import com.core.billing.OnPayListener
import com.elvatia.dialog.DialogUtil
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.util.AppAnalytics
import com.cydalin.common.util.AppSensorsConstant
import com.cydalin.event.SkuHelper
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivityBillingBinding
import com.cydalin.widget.GlobalToast
import com.cydalin.widget.ViewDialog
import com.cydalin.widget.ViewDialogMultiple

/**
 * 购买页：月 / 季 / 年订阅
 */
class BillingActivity : BaseViewBindingActivity<ActivityBillingBinding>() {

    companion object {
        /**
         * Key under which payListener is registered and later removed, so both calls must use the
         * same value.
         */
        const val TAG = "BillingActivity"
    }

    private lateinit var billModel: BillingViewModel
    /**
     * Null until the first product data arrives; showPriceHint does nothing before then.
     */
    private var skuDetailsMap: HashMap<String, SkuDetails>? = null
    /**
     * Year is the default choice; initViews marks it on screen.
     */
    private var selectedSku = BillingConstants.SKU_GOLD_YEARLY

    private val payListener = object : OnPayListener {
        override fun onNewFinishPay(receiptInfoBean: ReceiptInfoBean?) {
            // Closes the progress dialog opened by onPostPayInfo before leaving the page.
            dismissProgressDialog()
            GlobalToast.show(mContext, R.string.pay_success, Toast.LENGTH_LONG)
            finish()
        }

        override fun onPostPayInfo() {
            getProgressDialogHelper().showProgressDialog()
        }

        override fun outRetryNum(purchase: Purchase) {
            dismissProgressDialog()
            // Offers a retry: Confirm posts the same purchase's receipt again, and Cancel does
            // nothing more here.
            ViewDialogMultiple.getInstance().showCommonDialog(mContext, "",
                getString(R.string.pay_fail), R.string.retry, R.string.cancel,
                object : ViewDialogMultiple.DialogCallBack {
                    override fun Confirm(viewDialog: ViewDialog, text: String) {
                        viewDialog.dismiss()
                        billModel.postReceiptInfo(purchase)
                    }

                    override fun Cancel() {}
                })
        }

        override fun onHandleCode(code: Int) {
            // Wrapped in runOnUiThread so the dialog and toast are handled on the main thread,
            // whatever thread reports the code.
            runOnUiThread {
                dismissProgressDialog()
                GlobalToast.show(mContext, R.string.pay_load_fail, Toast.LENGTH_LONG)
            }
        }

        // Logged out, a finished purchase stays on the device (AccountManager.purchaseList).
        override fun onFinishLocalPay(purchaseList: List<Purchase>) {
            // An empty list leaves the page open without a toast.
            if (purchaseList.isNotEmpty()) {
                GlobalToast.show(mContext, R.string.pay_success, Toast.LENGTH_LONG)
                finish()
            }
        }

        override fun onLoadError() {
            GlobalToast.showLong(mContext, getString(R.string.loading_error))
        }
    }

    override fun getViewBinding(): ActivityBillingBinding {
        return ActivityBillingBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Falls back to unknow when the page was opened without a source extra.
        AppAnalytics.getInstance().collect(
            "VLA_Buy_Page", AppSensorsConstant.PRICE_FROM,
            intent.getStringExtra(AppSensorsConstant.PRICE_FROM) ?: AppSensorsConstant.unknow
        )
        billModel = BillingViewModel.newInstance(this)
        billModel.setBillingUpdatesListener(TAG, payListener)
        // observe is bound to this activity's lifecycle, so price updates stop once it is
        // destroyed.
        billModel.getProductLiveData().observe(this) { showPrices(it) }
        // Once connected, onBillingClientSetupFinished loads the products; a connection that has
        // already answered (connected or refused) is asked here.
        if (billModel.getBillingClientResponseCode() > BillingManager.BILLING_MANAGER_NOT_INITIALIZED) {
            // For example, an OK answer (0) or SERVICE_DISCONNECTED (-1) is above -2 and loads
            // here; -2 means setup is still pending.
            billModel.requestProductData()
        }
    }

    override fun initListeners() {
        binding.mapBack.setOnClickListener { finish() }
        binding.buttonYear.setOnClickListener { selectSku(BillingConstants.SKU_GOLD_YEARLY) }
        binding.buttonQuarter.setOnClickListener { selectSku(BillingConstants.SKU_GOLD_QUARTERLY) }
        binding.buttonMonth.setOnClickListener { selectSku(BillingConstants.SKU_GOLD_MONTHLY) }
        binding.buttonSubscribe.setOnClickListener {
            AppAnalytics.getInstance().collect(
                "VLA_Buy_Page_Click_Buy", AppSensorsConstant.License_Type, licenseType(selectedSku)
            )
            // Buys the plan selected at the moment of the tap; the analytics event is sent first.
            billModel.purchase(selectedSku)
        }
        binding.tvCancelRenewal.setOnClickListener { DialogUtil.showAutoRenewalDialog(this) }
    }

    override fun initViews() {
        // Marks the default plan; with no prices yet, the hint stays unchanged until product data
        // arrives.
        selectSku(selectedSku)
    }

    private fun selectSku(sku: String) {
        selectedSku = sku
        // Exactly one button is selected for each of the three known SKUs; any other value would
        // select none.
        binding.buttonYear.isSelected = sku == BillingConstants.SKU_GOLD_YEARLY
        binding.buttonQuarter.isSelected = sku == BillingConstants.SKU_GOLD_QUARTERLY
        binding.buttonMonth.isSelected = sku == BillingConstants.SKU_GOLD_MONTHLY
        showPriceHint()
    }

    private fun showPrices(details: HashMap<String, SkuDetails>) {
        skuDetailsMap = details
        // A SKU missing from the map keeps its previous price text.
        details[BillingConstants.SKU_GOLD_YEARLY]?.let { binding.textYearPrice.text = it.price }
        details[BillingConstants.SKU_GOLD_QUARTERLY]?.let { binding.textQuarterPrice.text = it.price }
        details[BillingConstants.SKU_GOLD_MONTHLY]?.let { binding.textMonthPrice.text = it.price }
        showPriceHint()
    }

    /**
     * The chosen plan's price per month, e.g. a yearly 12.00 shows 1/month.
     */
    private fun showPriceHint() {
        val details = skuDetailsMap?.get(selectedSku) ?: return
        // Months the price is spread over: 12 for yearly, 3 for quarterly, and 1 for monthly or
        // anything else.
        val months = when (selectedSku) {
            BillingConstants.SKU_GOLD_YEARLY -> 12f
            BillingConstants.SKU_GOLD_QUARTERLY -> 3f
            else -> 1f
        }
        binding.textPriceHint.text = SkuHelper.getStringPrice(details, months) + getString(R.string.permonth)
    }

    /**
     * Analytics label; any SKU other than monthly or yearly is reported as Quarter.
     */
    private fun licenseType(sku: String): String = when (sku) {
        BillingConstants.SKU_GOLD_MONTHLY -> AppSensorsConstant.Month
        BillingConstants.SKU_GOLD_YEARLY -> AppSensorsConstant.Year
        else -> AppSensorsConstant.Quarter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters payListener under TAG after the base class has run its own destroy.
        billModel.onDestroy(TAG)
    }
}
