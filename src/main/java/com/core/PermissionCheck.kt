/*
 * Reports a logout event to the server by posting a one-element JSON array of key/val maps through
 * postClientError, running on the IO scheduler with results handled on the main thread.
 */
package com.core

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.socks.library.KLog
import com.cydalin.network.ApiService
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.network.bean.ResponseBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PermissionCheck {
    /**
     * The returned Disposable is not kept, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun uploadLogout(context: Context) {
        val mapData = mutableMapOf<String, String>()
        val arrays = ArrayList<Map<String, String>>()
        // The list holds the same map reference, so the entries filled in afterwards still appear,
        // giving [{"key":"user_login_out","val":"1"}].
        arrays.add(mapData)
        mapData["key"] = "user_login_out"
        mapData["val"] = "1"

        KLog.i("map=" + Gson().toJson(arrays))
        val postBody = HttpParamUtils.getInstance().getPostBody(Gson().toJson(arrays))
        ApiService.Builder.getApiServer()
            .postClientError(postBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBean: ResponseBean<*> ->
                val code = responseBean.code
            }, {
                // ErrorHandler runs with showToast false, so errors are only logged, though a
                // 10109 response can still force a logout.
                KLog.i(ErrorHandler.handle(it, false).toString())
                KLog.e(it.localizedMessage)
                it.printStackTrace()
            })
    }



}
