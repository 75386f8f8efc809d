/*
 * A ViewModel that runs account requests: getting a token, logging in, registering, automatic
 * login, refreshing the token and checking the user's paid order. Each method builds a JSON body,
 * wraps it with HttpParamUtils.getPostBody, sends it on the io scheduler and handles the reply on
 * the main thread, then reports through a (success, ResponseBean) callback. login and register
 * first go through getAccessToken, which gets a client-credentials token and installs it with
 * GlobalHeaderProvider.updateToken before the real request runs. State shared with other code
 * lives outside this class, in GlobalHeaderProvider and in AccountManager.instance (user,
 * refreshToken, expireMills).
 */
package com.cydalin.login

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import com.core.AccountActionFacade
import com.core.AccountManager
import com.core.ErrorHandler
import com.core.GlobalHeaderProvider
import com.socks.library.KLog
import com.socks.library.Util
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.network.ApiService
import com.cydalin.network.HostChecker
import com.cydalin.network.bean.OrderInfoBean
import com.cydalin.network.bean.ReceiptInfoBean
import com.cydalin.network.bean.ResponseBean
import com.cydalin.network.bean.UserInfoBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.json.JSONObject

/**
 * Keeps no state of its own besides TAG; getApplication() is only used to reach HostChecker's
 * account service.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application){
    val TAG= "Login1"

    /**
     * This takes two requests against the same userClientToken endpoint: first the
     * client-credentials grant, then this password grant. A failure at either step reaches
     * callback(false, bean) with the bean from ErrorHandler.handle.
     */
    fun login(username: String, password: String, callback: (Boolean, ResponseBean<*>?) -> Unit){
        getAccessToken(callback, Runnable {
            KLog.d(TAG,"LoginViewModel login()");
            val json = JSONObject()
            json.put("grant_type", "password")
            json.put("username", username)
            json.put("password", password)
            json.put("app_secret", "YOUR_APP_SECRET")
            var body = HttpParamUtils.getInstance().getPostBody(json.toString())
            KLog.d("TTTTTTTTTTTTTTTT","login");
            HostChecker.getAccountService(getApplication())
                .userClientToken(HashMap(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        KLog.d(TAG,"responseBean = "+response)
                        // The user's access token replaces the client token before onLogin and the
                        // callback run, so any request they start carries the user token.
                        GlobalHeaderProvider.updateToken( response.data.access_token)
                        AccountActionFacade.onLogin(response.data)
                        callback(true, response)
                    },
                    { error ->
                        val bean = ErrorHandler.handle(error)
                        callback(false, bean)
                    }
                )
        })
    }


    /**
     * Forwards the bean unchanged, null included.
     */
    fun updateReceiptInfo(receiptInfoBean: ReceiptInfoBean?){
        AccountManager.instance.onReciptInfoUpdate(receiptInfoBean)
    }

    /**
     * The server sends the expiry in seconds, as in OrderInfoBean.
     */
    fun updateUserInfo(userInfoBean: UserInfoBean) {
        // Converts seconds to milliseconds, so an expire of 3600 is stored as 3,600,000.
        AccountManager.instance.expireMills = userInfoBean.expire * 1000
    }

    /**
     * The registration body takes country and language from the default Locale, so an en_US device
     * sends "US" and "en".
     */
    fun register(username: String, password: String, callback: (Boolean, ResponseBean<*>?) -> Unit){
        getAccessToken(callback, Runnable {
            KLog.d("TTTTTTTTTTT","Register");
            val json = JSONObject()
            json.put("account_type", 2)
            json.put("email", username)
            json.put("password", password)
            json.put("country", Locale.getDefault().country)
            json.put("lang", Locale.getDefault().language)
            json.put("region_type", 1)
            json.put("register_type", 2)

            // On success the register response is ignored and login runs with the same
            // credentials, so the caller's callback receives login's result. This means a second
            // client-token request is made.
            HostChecker.getAccountService(getApplication())
                .userAccount(HashMap(), HttpParamUtils.getInstance().getPostBody(json.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        login(username, password, callback)
                    },
                    { error ->
                        val bean = ErrorHandler.handleIntercept(
                            error, { responseBean -> return@handleIntercept responseBean?.code == 231100 })
                        error.printStackTrace()
                        callback(false, bean)
                    }
                )
        })
    }

    /**
     * Sends a client-credentials grant and installs the returned token as the global header token.
     * The runnable runs only after that update. On failure the runnable never runs and the
     * callback gets false with the handled error.
     */
    private fun getAccessToken(callback: (Boolean, ResponseBean<*>?) -> Unit, runnable: Runnable) {
        val json = JSONObject()
        json.put("grant_type", "client_credentials")
        json.put("app_secret", "YOUR_APP_SECRET")
        KLog.d("TTTTTTTTTT","getAccessToken");
        val body = HttpParamUtils.getInstance().getPostBody(json.toString())
        HostChecker.getAccountService(getApplication())
            .userClientToken(HashMap(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    GlobalHeaderProvider.updateToken( response.data.access_token)
                    runnable.run()
                },
                { error ->
                    val bean = ErrorHandler.handle(error)
                    callback(false, bean)
                }
            )
    }

    /**
     * 获取clientToken
     */
    fun requestShortAccessToken(callback: (Boolean, ResponseBean<*>?) -> Unit) {
        // This is the same client-credentials request as getAccessToken, but the token goes to
        // setFeedbackToken. The header token used by the other requests is left as it is.
        val json = JSONObject()
        json.put("grant_type", "client_credentials")
        json.put("app_secret", "YOUR_APP_SECRET")
        val body = HttpParamUtils.getInstance().getPostBody(json.toString())
        HostChecker.getAccountService(getApplication())
            .userClientToken(HashMap(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBean ->
                    GlobalHeaderProvider.setFeedbackToken(responseBean.data.access_token)
                    callback(true, responseBean)
                },
                { error ->

                    val bean = ErrorHandler.handle(error)
                    callback(false, bean)
                }
            )
    }



    /** 自动登录 */
    fun requestAutoLogin(callback: (Boolean, ResponseBean<*>) -> Unit) {
        val json = JSONObject()
        json.put("app_secret", "YOUR_APP_SECRET")
        // If user is null, both values are null, and org.json's put with a null value removes the
        // key, so auto_login_token and uid are left out of the body.
        val user = AccountManager.instance.user
        json.put("auto_login_token", user?.auto_login_token)
        json.put("uid", user?.uid)
        val body = HttpParamUtils.getInstance().getPostBody(json.toString())

        HostChecker.getAccountService(getApplication())
            .requestAutoLogin(HashMap(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    KLog.i(it.toString())
                    GlobalHeaderProvider.updateToken(it.data.access_token)
                    AccountActionFacade.onAutoLogin(it.data)
                    // On success the caller gets an empty ResponseBean, not the server's reply.
                    // The session is handed on through AccountActionFacade.onAutoLogin.
                    callback(true, ResponseBean<Any>())
                },
                {
                    // The caller hears of the failure before interception runs. The interceptor
                    // always returns true, and both branches call onLogout.
                    callback(false, ResponseBean<Any>())
                    ErrorHandler.handleIntercept(it, callback = {
                        KLog.i("自动登录失败", it.toString())
                        val loginError = it?.code == 231000
                        if (loginError) {
                            AccountActionFacade.onLogout()
                            val intent =
                                Intent(Util.getContext(), LoginActivity::class.java)
                            intent.putExtra("page_from", "Auto")
                            intent.putExtra("LOGIN_ERROR", true)
                            // Starting an activity from a context that is not an Activity requires
                            // FLAG_ACTIVITY_NEW_TASK. The flag lets this start work whatever
                            // context Util.getContext() returns.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            Util.getContext().startActivity(intent)
                        } else {
                            AccountActionFacade.onLogout()
                        }
                        true //始终拦截，不弹toast
                    })
                }
            )
    }

    //付费信息
    fun requestUserOrder(callback: (Boolean, ResponseBean<OrderInfoBean>?) -> Unit) {
        KLog.d("billing111", "requestUserOrder")

        val json = JSONObject()
        json.put("feature_code", "service")
        val body = HttpParamUtils.getInstance().getPostBody(json.toString())
        // Unlike the other requests, this one goes through ApiService.Builder.getApiServer() and
        // passes no header map.
        ApiService.Builder.getApiServer().getUserConsume(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({

                KLog.i("requestUserOrder", it.toString())
                // Only is_expired == 0 counts as active. The expiry is stored in milliseconds, so
                // an expire_time of 1,700,000,000 becomes 1,700,000,000,000. Any other value
                // reports false but still passes the response.
                if (it.data.is_expired == 0) { //未过期
                    AccountManager.instance.expireMills=
                        it.data.expire_time * 1000
                    KLog.d("billing111", "expire_time =  responseBean.data.expire_time");
                    callback(true, it)
                } else {
                    KLog.d("billing111", "用户未购买或过期");
                    callback(false, it)
                }
            }, {

                // On a network or parse error the callback gets null, not a ResponseBean. The
                // handled error is only logged.
                callback(false, null)
                KLog.i(ErrorHandler.handle(it, false).toString())
                KLog.e("requestUserOrder", it.localizedMessage)
            })
    }


    /** 刷新token */
    fun refreshToken(callback: (Boolean, ResponseBean<*>?) -> Unit) {
        // The body uses the refresh token stored in AccountManager. A success is treated like
        // login: the header token is replaced and onLogin receives the data.
        val json = JSONObject()
        json.put("grant_type", "refresh_token")
        json.put("app_secret", "YOUR_APP_SECRET")
        json.put("refresh_token", AccountManager.instance.refreshToken)
        val body = HttpParamUtils.getInstance().getPostBody(json.toString())
        HostChecker.getAccountService(getApplication())
            .userClientToken(HashMap(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBean ->
                    GlobalHeaderProvider.updateToken(responseBean.data.access_token)
                    AccountActionFacade.onLogin(responseBean.data)
                    callback(true, responseBean)
                },
                {
                    // The false argument to ErrorHandler.handle matches requestUserOrder's error
                    // path. The bean it returns goes to the callback and is logged.
                    val bean = ErrorHandler.handle(it, false)
                    callback(false, bean)
                    KLog.i("刷新token失败", bean.toString())
                }
            )
    }


}
