/*
 * Shows a full-screen dialog that loads an event page from EventManager into a WebView and lets
 * that page trigger a purchase or close the dialog through a JavaScript bridge named "android".
 * When it is attached, the fragment either hands purchases to a host that implements
 * EventDialogCallback or builds its own BillingViewModel, whose listener shows toasts, offers a
 * retry and updates the shared LoginViewModel. A page load error or an SSL error closes the
 * dialog. Analytics lifecycle hooks are forwarded to FragmentTrackHelper.
 */
package com.cydalin.event

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.Purchase
import com.core.billing.BillingViewModel
import com.core.billing.OnPayListener
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.socks.library.KLog
import com.socks.library.klog.Util
import com.cydalin.login.LoginViewModel
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.network.bean.UserInfoBean
import com.cydalin.virtuallocation.MyApp
import com.cydalin.virtuallocation.R
import com.cydalin.widget.GlobalToast
import com.cydalin.widget.ViewDialog
import com.cydalin.widget.ViewDialogMultiple

class EventDialogFragment : DialogFragment() {

    private var mActivity: Context? = null
    /**
     * Set only when the host context implements EventDialogCallback; in that case no
     * BillingViewModel is created, so onBuy only forwards the SKU to the host.
     */
    private var mDialogCallback: EventDialogCallback? = null
    /**
     * Created in onAttach only when the host is not an EventDialogCallback, and released in
     * onDestroy.
     */
    private var mBillingViewModel: BillingViewModel? = null

    /**
     * Styles the dialog window before inflating: no title bar, zero decor padding, full size
     * anchored to the bottom, and a 0.3 dim behind it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (dialog != null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window: Window? = dialog!!.window
            if (window != null) {
                window.decorView.setPadding(0, 0, 0, 0)
                val params: WindowManager.LayoutParams = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.BOTTOM
                window.attributes = params
                params.dimAmount = 0.3f
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                // An empty ColorDrawable replaces the default dialog background, so only the
                // inflated layout and the dim are drawn.
                window.setBackgroundDrawable(ColorDrawable())
            }
        }

        // The layout is inflated with a null parent, so the window parameters above decide its
        // size.
        return LayoutInflater.from(context).inflate(R.layout.dialog_webview, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From Android Q on, the navigation bar takes the white_01 colour; on older versions it is
        // made transparent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImmersionBar.with(this).navigationBarColor(R.color.white_01)
        } else {
            ImmersionBar.with(this).transparentNavigationBar()
        }

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .fullScreen(true)
            .init()

        val webView = view.findViewById<WebView>(R.id.webView)


        // Software rendering with a transparent background lets see-through parts of the page show
        // the dimmed screen behind.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webView.setBackgroundColor(Color.TRANSPARENT)

        // The page URL comes from EventManager, the same singleton that onBuy reads the SKU from.
        val eventManager = EventManager.getInstance(view.context)
        val url = eventManager.getAlertUrl()
        webView.loadUrl(url)

        // Passes the same WebView and URL to the analytics SDK's JS-bridge hook.
        JSHookAop.loadUrl(webView , url)
        webView.settings.javaScriptEnabled = true
        webView.settings.defaultTextEncodingName = "utf-8"





        // Exposes the @JavascriptInterface methods onBuy and onClose to page script as
        // window.android.
        webView.addJavascriptInterface(this, "android")
        // 添加 WebViewClient 处理页面加载事件
        webView.webViewClient = CustomWebView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Chooses the purchase path once per attach: a host implementing EventDialogCallback handles
     * buying itself, and any other host must be an Activity, because the cast below throws
     * otherwise.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context
        if (context is EventDialogCallback) {
            mDialogCallback = context
            KLog.i(TAG, "EventDialogCallback")
        } else {
            // The null check keeps an existing BillingViewModel if onAttach runs again.
            if (mBillingViewModel == null) {
                val hostActivity = context as Activity
                val myApp = MyApp.getInstance()!!
                // The LoginViewModel is scoped to the MyApp instance, so the user and receipt
                // updates below reach every screen using that app-level store.
                val loginViewModel = ViewModelProvider(myApp,  ViewModelProvider.AndroidViewModelFactory.getInstance(hostActivity.application)).get(LoginViewModel::class.java)
                mBillingViewModel = BillingViewModel(hostActivity, object : OnPayListener {
                    override fun onHandleCode(code: Int) {
                        Log.d("billing111","加载购买信息失败，重试")
                        KLog.i("onHandleCode $code ${Util.isMainThread()}")
                        // The listener may report codes off the main thread, as the thread check
                        // in the log shows, so the toast is posted to the UI thread.
                        hostActivity.runOnUiThread {
                            GlobalToast.show(
                                context,
                                R.string.pay_load_fail,
                                Toast.LENGTH_LONG
                            )
                        }
                    }

                    override fun outRetryNum(purchase: Purchase) {
                        // When the dialog is no longer visible, no retry prompt is shown and the
                        // purchase is left as is.
                        if (!isVisible) {
                            return
                        }
                        ViewDialogMultiple.getInstance().showCommonDialog(
                            context,
                            "",
                            context.getString(R.string.pay_fail),
                            R.string.retry,
                            R.string.cancel,
                            object : ViewDialogMultiple.DialogCallBack {
                                // Retrying posts the receipt of the same purchase again instead of
                                // starting a new purchase.
                                override fun Confirm(viewDialog: ViewDialog, text: String) {
                                    viewDialog.dismiss()
                                    mBillingViewModel?.postReceiptInfo(purchase)
                                }

                                override fun Cancel() {
                                    onCloseBilling()
                                }
                            })
                    }

                    override fun onPostPayInfo() {
                    }

                    // After a successful purchase the dialog closes first, then the shared login
                    // state receives the new user info.
                    override fun onFinishPay(userInfoBean: UserInfoBean) {
                        KLog.i(TAG, "onFinishPay")
                        GlobalToast.show(context, R.string.pay_success, Toast.LENGTH_LONG)
                        onCloseBilling()
                        loginViewModel.updateUserInfo(userInfoBean)
                    }

                    override fun onNewFinishPay(receiptInfoBean: ReceiptInfoBean?) {
                        GlobalToast.show(context, R.string.pay_success, Toast.LENGTH_LONG)
                        onCloseBilling()
                        loginViewModel.updateReceiptInfo(receiptInfoBean)
                    }

                    override fun onLoadError() {
                        GlobalToast.showLong(context,getString(R.string.loading_error))
                    }

                    // An empty list means no local purchase was completed, so the dialog stays
                    // open and nothing is shown.
                    override fun onFinishLocalPay(purchaseList: List<Purchase>) {
                        if (purchaseList.isNotEmpty()) {
                            GlobalToast.show(context, R.string.pay_success, Toast.LENGTH_LONG)
                            onCloseBilling()
                        }
                    }
                })
            }
        }
    }

    @JavascriptInterface
    fun onBuy() {
        // Only one of the two calls below acts, because onAttach sets either the billing view
        // model or the host callback.
        val sku = EventManager.getInstance(requireActivity()).alertSku
        mBillingViewModel?.purchase(sku)
        mDialogCallback?.onBuy(sku)
    }

    /**
     * Called from page script; dismissAllowingStateLoss avoids an exception if state has already
     * been saved.
     */
    @JavascriptInterface
    fun onClose() {
        dismissAllowingStateLoss()
    }

    /**
     * Closes the dialog in the same way as onClose; the billing listener calls it after a success,
     * or when a retry is cancelled.
     */
    fun onCloseBilling(){
        dismissAllowingStateLoss()
    }

    /**
     * Handles page load failures: a network error or an SSL error closes the dialog, while an HTTP
     * error status only logs.
     */
    inner class CustomWebView : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // 页面开始加载时调用
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // 页面加载完成时调用
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // 网页加载错误时调用
            KLog.i(TAG ,"onReceivedError")
            // Any failed resource request ends up here, not only the main page, so one failed
            // sub-resource also closes the dialog.
            dismissAllowingStateLoss();
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // The dialog stays open here, so an error page from the server is still shown to the
            // user.
            super.onReceivedHttpError(view, request, errorResponse)
            // 网页加载 HTTP 错误时调用
            KLog.i(TAG ,"onReceivedHttpError")
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // The default WebViewClient handling cancels the request, so the page is not loaded
            // over the bad certificate before the dialog closes.
            super.onReceivedSslError(view, handler, error)
            // 网页加载 SSL 错误时调用
            KLog.i(TAG ,"onReceivedSslError")
            dismissAllowingStateLoss();
        }
    }

    /**
     * Releases the billing view model created in onAttach; when a host callback is used this does
     * nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        KLog.i(TAG ,"onDestroy")
        mBillingViewModel?.destroy()
    }

    /**
     * This and the three overrides below only forward visibility changes to the analytics fragment
     * tracker.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        private const val TAG = "Event_Manager"
    }
}
