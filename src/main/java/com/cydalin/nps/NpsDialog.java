/*
 * Shows a full-screen dialog that hosts a web survey page in a rounded bridge web view, and passes
 * messages between that page and the app. onCreateView builds the survey URL from locale, device,
 * version and account fields, loads it, and registers a bridge handler that forwards each
 * non-empty message to handlerRequest. handlerRequest records the submitted rating, may offer a
 * store-rating prompt, closes the dialog and answers the page through postAppInvoke. mClickStar
 * carries the rating from a submit message to a later close message. isShowError marks a dismissal
 * caused by a load error, so onDismiss does not postpone the next showing in NpsHelper.
 */
package com.cydalin.nps;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.core.AccountManager;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.socks.library.KLog;
import com.socks.library.Util;
import com.cydalin.network.bean.NpsRequestBean;
import com.cydalin.network.bean.NpsResponseBean;
import com.cydalin.network.bean.NpsSubmitBean;
import com.cydalin.network.bean.NpsUrlBean;
import com.cydalin.util.UidUtil;
import com.cydalin.virtuallocation.R;
import com.cydalin.widget.GlobalToast;
import com.cydalin.widget.ViewDialog;
import com.cydalin.widget.ViewDialogMultiple;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NpsDialog extends DialogFragment {

    private static final String TAG = "NpsDialog";
    private RoundWebView mWebView;
    private String mLoadUrl = "";
    private ProgressBar mProgressBar;
    /**
     * Last rating taken from a WS_APP_SUBMIT message, or -1 when none has arrived yet, in which
     * case closing the page shows no prompt and no toast.
     */
    private int mClickStar = -1;

    /**
     * Set once a submit message reports step 3.
     */
    private boolean isSubmit = false;

    /**
     * Set by the web client's error callbacks just before they dismiss the dialog, and cleared
     * again by show.
     */
    private boolean isShowError = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.d(TAG, "onCreateView()");
        // getDialog returns null when the fragment is not shown as a dialog, so the window setup
        // below runs only in dialog mode.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features have to be requested before the dialog's content is set, and
            // onCreateView runs before the fragment's view is installed as that content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // Removing the decor padding and using MATCH_PARENT for both sides makes the
                // window fill the screen. The empty ColorDrawable has color 0, which is
                // transparent, so only the web view's rounded shape is visible.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        }

        View layout = inflater.inflate(R.layout.layout_nps, container);
        mWebView = layout.findViewById(R.id.web_view_nps);
        mProgressBar = layout.findViewById(R.id.progress_bar);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The mode prefers cached pages, but clearCache(true) right after empties the cache, so
        // this first load comes from the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setUseWideViewPort(true);
        mWebView.clearCache(true);
        // The bridge client subclass is needed so that the page's bridge calls reach the handler
        // registered further down.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                KLog.d("setOnKeyListener keyCode:$keyCode");
                // Only ACTION_DOWN is handled, so one Back press steps back exactly once through
                // the page history. Returning false when there is no history lets the dialog
                // handle Back itself and close.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });

        Util.getLanguageWithCountry();
        String language = Locale.getDefault().getLanguage();
        // Example: zh_TW or zh_HK becomes "zh-tw", zh_CN stays "zh", and other languages pass
        // their bare code, such as "en".
        if (language.contains("zh") && !Locale.getDefault().getCountry().contains("CN")) {
            language = "zh-tw";
        }
        boolean vip = AccountManager.Companion.getInstance().isSubscription();
        // ut is 1 for a subscribed account and 0 otherwise.
        int ut = vip ? 1 : 0;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("tid", "YOUR_NPS_TID");
            jsonObject.put("did", UidUtil.getDeviceId(Util.getContext()));
            jsonObject.put("pid", 14741L);
            jsonObject.put("pv", Util.getVersionName(layout.getContext()));
            // The uid field is added only when user info exists, so the source object for a
            // signed-out user has no uid.
            if (AccountManager.Companion.getInstance().getUserInfo() != null) {
                jsonObject.put("uid", AccountManager.Companion.getInstance().getUserInfo().uid);
            }
            jsonObject.put("ut", ut);
        } catch (JSONException e) {
        }
        // The JSON text is appended as it stands, giving a URL such as
        // ...&lang=en&source={"tid":...,"ut":0}.
        mLoadUrl = "https://nps.survey.example/nps2/?embed=mobile&theme=auto&lang=" + language + "&source=" + jsonObject.toString();

        KLog.d("NpsDialog", "url===" + mLoadUrl);
        mWebView.loadUrl(mLoadUrl);
        JSHookAop.loadUrl(mWebView, mLoadUrl);
        // The page calls the handler named "WSClientFunction" with a JSON string, and null or
        // empty data is ignored. Any exception is logged and swallowed, so a malformed message
        // cannot crash the dialog. The bridge callback is never invoked, because replies go
        // through postAppInvoke instead.
        mWebView.registerHandler("WSClientFunction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (data != null && !TextUtils.isEmpty(data)) {
                        handlerRequest(data);
                    }
                } catch (JSONException e) {
                    KLog.e("exception:" + e.toString());
                } catch (Exception e) {
                    KLog.e(e.toString());
                }
            }
        });
        return layout;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // FragmentManager throws IllegalStateException when state has already been saved, so a
        // show call after that point does nothing. Clearing the flag first keeps an earlier load
        // error from suppressing the next onDismiss report.
        try {
            isShowError = false;
            super.show(manager, tag);
            KLog.d(TAG, "show()");
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Expects an object with "mode" and "action" fields. getString throws JSONException when
     * either field is missing, and handling stops there. Only the H5-to-app mode is handled, and
     * an unknown action leaves reqBean null, so nothing is sent back.
     */
    public void handlerRequest(String request) throws JSONException {
        KLog.e(TAG, "request is " + request);
        JSONObject jsonObject = new JSONObject(request);
        String mode = jsonObject.getString("mode");
        NpsResponseBean responseBean = new NpsResponseBean();
        NpsRequestBean reqBean = null;
        if (mode != null && mode.equalsIgnoreCase(NpsRequestBean.MODE_H5_TO_APP)) {
            String action = jsonObject.getString("action");
            switch (action) {
                case "WS_APP_CLOSE_WINDOW":
                    KLog.i("WS_APP_CLOSE_WINDOW");
                    // The close message is parsed only so that its action and session_id can be
                    // echoed in the reply.
                    reqBean = new Gson().fromJson(request,
                            new TypeToken<NpsRequestBean<NpsUrlBean>>() {
                            }.getType());
                    responseBean.status = 200;
                    responseBean.result = "";
                    responseBean.msg = "";
                    // Example: a stored rating of 9 or 10 opens the store prompt, a rating of 0 to
                    // 8 shows a thank-you toast, and -1 (closed without submitting) shows neither.
                    // The dismiss call then triggers onDismiss.
                    if (mClickStar > 8) {
                        showGuideRateDialog();
                    } else if (mClickStar > -1) {
                        GlobalToast.show(getActivity(), R.string.dialog_rate_toast,
                                Toast.LENGTH_SHORT);
                    }
                    dismiss();
                    break;
                case "WS_APP_SUBMIT":
                    KLog.i("WS_APP_SUBMIT");
                    reqBean = new Gson().fromJson(request,
                            new TypeToken<NpsRequestBean<NpsSubmitBean>>() {
                            }.getType());
                    responseBean.status = 200;
                    responseBean.result = "";
                    responseBean.msg = "";

                    NpsRequestBean<NpsSubmitBean> bean = reqBean;
                    NpsSubmitBean submitBean = bean.params;
                    // Stored so that a later close message knows which branch to take.
                    mClickStar = submitBean.user.rating;
                    // A rating of 9 or 10 opens the store prompt and closes the survey at once,
                    // without waiting for a close message.
                    if (mClickStar > 8) {
                        showGuideRateDialog();
                        dismiss();
                    }
                    if (submitBean.user.step == 3) {
                        isSubmit = true;
                    }

                    // This sets the next showing 90 days ahead. onDismiss then asks for 60 days,
                    // but onShowDismiss only writes a later time, so the 90-day date is kept.
                    NpsHelper.getInstance().onShowRate();
                    break;
            }
            // The reply carries status 200 and echoes the request's action and session_id, so the
            // page can match it to its call.
            if (reqBean != null) {
                responseBean.action = reqBean.action;
                responseBean.session_id = reqBean.session_id;
                postAppInvoke(new Gson().toJson(responseBean));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KLog.i("onDismiss");
        // After a load error the stored show time is left as it is, so the survey can be scheduled
        // again on the next app open.
        if (!isShowError) {
            NpsHelper.getInstance().onShowDismiss();
        }
    }

    private void showGuideRateDialog() {
        // getContext returns null once the fragment is detached, and in that case the prompt is
        // skipped.
        Context context = getContext();
        if (context != null) {
            showRatesDialog(context);
        }
    }

    public void showRatesDialog(final Context context) {
        // Confirm closes the prompt and opens the store, while Cancel does nothing.
        ViewDialogMultiple.getInstance().showCommonDialog(context, context.getString(R.string.dialog_rate_toast), context.getString(R.string.dialog_rate_title), R.string.dialog_rate_btn1, R.string.dialog_rate_btn2, new ViewDialogMultiple.DialogCallBack() {
            @Override
            public void Confirm(ViewDialog dialog, String tag) {
                dialog.dismiss();
                jumpToMarket(context);//跳转appmarket去打分  
            }

            @Override
            public void Cancel() {

            }
        });
    }

    //跳转appmarket去打分  
    private void jumpToMarket(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Searches the store for this app's package name. If no activity handles the
                // market scheme, startActivity throws, and the catch shows a toast instead.
                Uri uri = Uri.parse("market://search" + "?q=" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {
                KLog.e("exception:" + e.toString());
                Toast.makeText(context, context.getString(R.string.no_market), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void postAppInvoke(String json) {
        KLog.d(TAG, "request str is " + json);
        // mWebView is null until onCreateView has run.
        if (mWebView != null) {
            // json is raw JSON placed as the call argument, so the page receives an object, e.g.
            // WSAppInvoke({"status":200,"result":"",...}).
            mWebView.evaluateJavascript("javascript:WSAppInvoke(" + json + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    }

    /**
     * This override and the four lifecycle overrides after it pass each event on to
     * FragmentTrackHelper after the normal handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
            super();
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            KLog.e(TAG, "web console message is " + consoleMessage.message() + " from line " + consoleMessage.lineNumber() + " source id is " + consoleMessage.sourceId());
            // Returning true marks each page console message as handled here, after it has been
            // logged with its line number and source.
            return true;
        }
    }

    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            // Sets window.external to null in the page after every finished load.
            view.loadUrl("javascript: window.external=null");
            JSHookAop.loadUrl(view, "javascript: window.external=null");
            KLog.i("onPageFinished");

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload fires for failures of any resource, not only the main page, and each
            // such failure closes the survey. dismissAllowingStateLoss is used because the
            // callback may arrive after the fragment state has been saved.
            isShowError = true;
            dismissAllowingStateLoss();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling in super cancels the load, and the dialog is then closed as it
            // is for other errors.
            super.onReceivedSslError(view, handler, error);
            KLog.i("onReceivedSslError");
            isShowError = true;
            dismissAllowingStateLoss();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error responses are only logged, and the dialog stays open.
            KLog.i("onReceivedHttpError");
        }
    }
}
