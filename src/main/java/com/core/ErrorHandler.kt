/*
 * Turns network failures into ResponseBean results and toasts for both RetrofitManager error
 * callbacks. An HTTP error with a body is parsed as a JSON ResponseBean. A server code of 10109
 * while logged in triggers logout and opens LoginActivity, and the result is marked with code
 * 4000. Other failures, and HTTP errors whose body is missing or fails to parse, become code 4001
 * carrying either the exception text or a disconnect message. Each toast is posted to a
 * main-thread Handler, so errors can be reported from any thread.
 */
package com.core

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.google.gson.Gson
import com.socks.library.KLog
import com.socks.library.Util
import com.cydalin.common.network.NetUtils
import com.cydalin.common.network.RetrofitManager
import com.cydalin.login.LoginActivity
import com.cydalin.network.bean.ResponseBean
import com.cydalin.virtuallocation.MyApp
import com.cydalin.virtuallocation.R
import com.cydalin.widget.GlobalToast
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

object ErrorHandler : RetrofitManager.ErrorCallback, com.cydalin.network.RetrofitManager.ErrorCallback {
    /**
     * Bound to the main looper so that toasts raised on IO threads still run on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Threshold for onResponse: codes below 300 are ignored.
     */
    const val errorCode: Int = 300

    @JvmOverloads
    fun handle(throwable: Throwable, showToast: Boolean = true): ResponseBean<*> {
        if (throwable is HttpException) {
            try {
                val errorBody = throwable.response()?.errorBody()
                if (errorBody != null) {
                    // A 404 returns a bare bean with code 404, without reading the body or showing
                    // a toast.
                    if (throwable.response()!!.code() == 404) {
                        return ResponseBean<String>().apply { code = 404 }
                    }
                    val responseBean: ResponseBean<*> =
                        Gson().fromJson(errorBody.string(), ResponseBean::class.java)
                    if (handleCommon(responseBean)) {
                        // 4000 tells callers that the forced-logout path already handled the
                        // error, and no toast is shown.
                        responseBean.code = 4000
                    } else {
                        if (showToast) {
                            showToast(responseBean.msg)
                        }
                    }
                    return responseBean
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        KLog.i(throwable.localizedMessage)

        return handleOtherException(throwable, showToast)
    }

    private fun handleOtherException(
        throwable: Throwable,
        showToast: Boolean
    ): ResponseBean<Boolean> {
        val result: ResponseBean<Boolean> = ResponseBean()
        val context = Util.getContext()
        if (NetUtils.isNetworkAvailable(context)) {
            result.msg = throwable.localizedMessage
        } else {
            result.msg = context.getString(R.string.network_disconnect_server)
        }
        // Every non-HTTP failure, and every HTTP failure that could not be parsed, is reported as
        // 4001.
        result.code = 4001
        if (showToast) {
            KLog.d(result.msg)
            showToast(result.msg)
        }
        return result
    }

    private fun handleCommon(responseBean: ResponseBean<*>): Boolean {
        val context = Util.getContext()
        return if (AccountManager.instance.isLogin) {
            // Code 140013 is excluded from special handling even when logged in, so it falls back
            // to the toast.
            if (responseBean.code == 140013) {
                return false
            }
            if (responseBean.code == 10109) {
                // Logout runs first so LoginActivity opens on a cleared account; the NEW_TASK flag
                // lets the start work from a non-Activity context.
                AccountActionFacade.onLogout()
                val intent = Intent(Util.getContext(), LoginActivity::class.java)
                intent.putExtra("page_from", "other")
                intent.putExtra("OTHER_LOGIN", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                // Finishes the other open activities, with LoginActivity excepted by its class
                // name.
                MyApp.instance!!.finishOtherActivity(LoginActivity::class.java.name)
                true
            } else {
                false
            }
        } else {
            false
        }
    }


    /**
     * Lets the caller claim a server error first. If callback returns true, the bean comes back
     * unchanged, with no common handling and no toast. Otherwise this acts like handle with
     * showToast true, except that a 404 is parsed instead of returned directly.
     */
    fun handleIntercept(
        throwable: Throwable,
        callback: (responseBean: ResponseBean<*>) -> Boolean
    ): ResponseBean<*> {
        if (throwable is HttpException) {
            try {
                val errorBody = throwable.response()?.errorBody()
                if (errorBody != null) {
                    val responseBean: ResponseBean<*> =
                        Gson().fromJson(errorBody.string(), ResponseBean::class.java)
                    if (!callback(responseBean)) {
                        if (handleCommon(responseBean)) {
                            responseBean.code = 4000
                        } else {
                            showToast(responseBean.msg)
                        }
                    }
                    return responseBean
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return handleOtherException(throwable, true)
    }

    override fun onResponse(code: Int, msg: String) {
        // Example: code 200 returns at once; 500 goes on to the check below.
        if (code < errorCode) {
            return
        }
        try {
            // Parsing only tests whether msg is JSON: when it throws, the raw msg is shown as a
            // toast, and when it parses, nothing is shown.
            Gson().fromJson(msg, ResponseBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(msg)
        }
    }

    override fun onException(e: Exception) {
        val context = Util.getContext()
        if (NetUtils.isNetworkAvailable(context)) {
            // A failure without a localized message shows nothing.
            e.localizedMessage?.let { showToast(it) }
        } else {
            showToast(R.string.network_disconnect_server)
        }
    }

    private fun showToast(msg: String) {
        mHandler.post {
            GlobalToast.show(
                Util.getContext(),
                msg,
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * This overload takes a string resource id instead of text.
     */
    private fun showToast(msg: Int) {
        mHandler.post {
            GlobalToast.show(
                Util.getContext(),
                msg,
                Toast.LENGTH_LONG
            )
        }
    }
}
