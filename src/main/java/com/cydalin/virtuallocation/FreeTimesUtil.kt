/*
 * Process-wide holder for the single FreeTimesBean that tracks free trial uses. init creates the
 * bean once, then asks the server for the try count on an IO thread and hands the reply to the
 * bean on the main thread. Until a bean exists, the other methods return false, 0, null or do
 * nothing. A reset sets the server count to 0 and clears the local count only when that update
 * succeeds.
 */
package com.cydalin.virtuallocation

import android.content.Context

import com.socks.library.KLog
import com.cydalin.common.ICallbackListener
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.util.ExecutorsTool
import com.cydalin.virtuallocation.service.MapBoxService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

object FreeTimesUtil {

    /**
     * A pool with one thread, so tasks passed to execute run one at a time in submission order.
     */
    private val mLinkService = ExecutorsTool.newFixedThreadPool(1, "FreeTimes")
    private var bean: FreeTimesBean? = null

    /**
     * 初始化
     */
    fun init(context: Context) {
        // Only the first call creates the bean, but every call sends a new request for the count.
        if (bean == null) {
            bean = FreeTimesBean.create(context)
        }

        val deleteJson = JSONObject().apply {
            put("action", "get")
        }
        val body = HttpParamUtils.getInstance().getPostBody(deleteJson.toString())
        MapBoxService.Builder.getServer(context).getTryTimes(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                KLog.i("请求试用次数")
                // A null reply is ignored, and a failed request is only printed, so the bean keeps
                // its previous state.
                it?.run { bean?.init(context, this) }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * 是否还能免费试用
     */
    fun isAbleFree() = bean?.isAbleFree() ?: false

    /**
     * 提交网络免费次数变化
     */
    fun updateIncrement(context: Context) {
        bean?.updateIncrement(context)
    }

    /**
     * 设置免费次数标记
     */
    fun setFreeTimesFlag(tryFlag: Boolean) {
        bean?.setFreeTimesFlag(tryFlag)
    }

    /**
     * 获取剩余的可用的免费数值
     */
    fun getRemainingFreeTimes() = bean?.getRemainingFreeTimes() ?: 0

    /**
     * 获取剩余的可用的免费数值，未初始化时为null
     */
    fun getRemainingFreeTimes1() = bean?.getRemainingFreeTimes()

    /**
     * 重置试用次数
     */
    fun resetFreeTimes(context: Context, call: ICallbackListener<Boolean>? = null) {
        // Without a bean, the listener hears false at once and no request is sent.
        val nullBean = bean == null
        KLog.d("null bean $nullBean")
        if (nullBean) {
            call?.callback(false)
        } else {
            bean?.run {
                updateService(context, 0) {
                    if (it) {
                        // Local state changes only after the server update succeeds; the listener
                        // gets the result either way.
                        mUsedTimes.set(0)
                        setFreeTimesFlag(true)
                    }
                    call?.callback(it)
                }
            }
        }
    }

    /**
     * Tasks queue behind any earlier ones on the single "FreeTimes" thread.
     */
    fun execute(runnable: Runnable) {
        mLinkService.execute(runnable)
    }
}
