/*
 * Tracks how many free trial uses a device has spent against a limit of three. The whole object is
 * stored as JSON in shared preferences, and the used count is posted to a remote service. create
 * restores the saved object, or builds one from an older plain counter string, and retries a
 * pending post. Then init sets the count from a server response on a worker and decides whether a
 * trial is allowed. updateIncrement spends one use while the flag is on. mUsedTimes, mTotalTimes
 * and freeTimesFlag are read and written from the main thread, the worker and the network
 * callbacks.
 */
package com.cydalin.virtuallocation

import android.content.Context
import android.os.Looper
import com.socks.library.KLog
import com.cydalin.common.ICallbackListener
import com.cydalin.common.network.HttpParamUtils
import com.cydalin.common.util.GsonUtil
import com.cydalin.common.util.SPUtils
import com.cydalin.network.bean.ResponseBean
import com.cydalin.virtuallocation.service.MapBoxService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.RequestBody
import org.json.JSONObject

class FreeTimesBean {

    companion object {
        private const val SP_KEY_BEAN = "try_times_bean"
        private const val SP_KEY_USED = "try_times"
        fun create(context: Context): FreeTimesBean {
            var bean: FreeTimesBean? = SPUtils.getInstance(context).getGsonData(SP_KEY_BEAN, FreeTimesBean::class.java)
            KLog.i("free bean is null of sp? = ${bean == null}")
            if (bean == null) {
                bean = FreeTimesBean()
                // With no saved object, the count comes from the older string key and falls back
                // to 1 when that value is missing or not numeric.
                bean.mUsedTimes.set(try {
                    SPUtils.getInstance(context).getString(SP_KEY_USED, "1").toInt()
                } catch (e: Exception) {
                    1
                })
                bean.saveData2sharedPreferences(context)
            } else {
                // A stored false means the last post to the service did not succeed, so the stored
                // count is sent again.
                if (!bean.modify2serviceSuccess) {
                    bean.updateService(context)
                }
            }

            // The flag stays off until init or setFreeTimesFlag turns it on, so isAbleFree returns
            // false until then.
            bean.freeTimesFlag = false

            bean.initTotalTimes(context)
            KLog.i(GsonUtil.INSTANCE.toString(bean))
            return bean
        }

        /**
         * Throws on the main thread, so updateUsedTimes cannot write preferences from the UI
         * thread.
         */
        private fun assertIsNotMainLooper() {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw RuntimeException()
            }
        }
    }

    private fun initTotalTimes(context: Context) {
        mTotalTimes = 3
    }


    //可用总次数
    @Volatile
    private var mTotalTimes: Int = 3

    //已使用次数，默认值为1
    val mUsedTimes: AtomicInteger = AtomicInteger(1)

    //当前是否可免费试用
    @Volatile
    private var freeTimesFlag = false

    private var initTimestamp: Long = 0

    /**
     * The outer check skips the lock and the thread assertion when the value is unchanged. The
     * inner check avoids a second save when another thread has already stored the same value.
     */
    private fun updateUsedTimes(context: Context, usedTimes: Int) {
        KLog.d("update used times $usedTimes ${mUsedTimes.get()}")
        if (usedTimes != mUsedTimes.get()) {
            assertIsNotMainLooper()
            synchronized(this) {
                if (usedTimes != mUsedTimes.get()) {
                    mUsedTimes.set(usedTimes)
                    saveData2sharedPreferences(context)
                }
            }
        }
    }


    private fun saveData2sharedPreferences(context: Context) {
        SPUtils.getInstance(context).putData(SP_KEY_BEAN, this)
    }

    fun updateIncrement(context: Context) {
        KLog.d("is able free flag $freeTimesFlag")
        // Once the limit is reached, nothing more is counted and the flag is cleared. For example,
        // 3 used of 3 returns here.
        if (mUsedTimes.get() >= mTotalTimes) {
            KLog.d("free time all use return")
            freeTimesFlag = false
            return
        }
        if (freeTimesFlag) {
            // Only the older string key is written at once. The full object is saved after the
            // service call returns. For example, a count of 2 becomes 3, which reaches the total,
            // so the flag is cleared before the post.
            val usedTimes = mUsedTimes.incrementAndGet()
            KLog.d("usedTimes : $mUsedTimes")
            SPUtils.getInstance(context).putString(SP_KEY_USED, usedTimes.toString())
            if (usedTimes >= mTotalTimes) {
                freeTimesFlag = false
            }
            updateService(context)
        }
    }

    private var modify2serviceSuccess = true
    fun updateService(context: Context, usedTimes: Int = mUsedTimes.get(), call: ICallbackListener<Boolean>? = null) {
        KLog.d("update usedTimes = $usedTimes")
        val data = JSONObject()
        data.put("action", "save")
        data.put("data", usedTimes.toString())
        val requestBody: RequestBody = HttpParamUtils.getInstance().getPostBody(data.toString())
        val tryTimes = MapBoxService.Builder.getServer(context)
            .getTryTimes(requestBody)
        // This is cleared before subscribing and set back only on code 200 with non-null data.
        // Both outcomes save the object, so a failure is retried by the next create.
        modify2serviceSuccess = false
        tryTimes
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                KLog.i("更新试用次数")
                val success = it.code == 200 && it.data != null
                if (success) {
                    modify2serviceSuccess = true
                    KLog.d("Succeeded to modify the free count usedTimes : $usedTimes ${it.data}")
                } else {
                    KLog.d("Failed to modify the free count")
                }
                saveData2sharedPreferences(context)
                call?.callback(success)
            }, { error: Throwable ->
                saveData2sharedPreferences(context)
                KLog.e("Failed to modify the free count ${error.message}")
                error.printStackTrace()
                call?.callback(false)
            })
    }


    fun init(context: Context, responseBean: ResponseBean<Any>) {
        KLog.d("init bean from service")
        FreeTimesUtil.execute {
            // A failed or empty response is taken as no uses: the count is reset to 0 and a trial
            // is allowed.
            if (responseBean.code != 200 || responseBean.data == null) {
                updateUsedTimes(context, 0)
                freeTimesFlag = true
                return@execute
            }
            KLog.d("get times")
            // The data's string form is read as the used count. For example, "2" with a total of 3
            // turns the flag on.
            val times = responseBean.data!!.toString().toInt()
            KLog.d("get times result $times")
            updateUsedTimes(context, times)
            freeTimesFlag = mUsedTimes.get() < mTotalTimes
            KLog.d("当前设备已试用次数 $times")
        }
    }

    fun setFreeTimesFlag(tryFlag: Boolean) {
        KLog.i("$freeTimesFlag $tryFlag")
        this.freeTimesFlag = tryFlag
    }

    /**
     * Returns 0 whenever the flag is off, and a negative difference is clamped to 0.
     */
    fun getRemainingFreeTimes(): Int {
        var remainingFreeTimes = 0
        if (freeTimesFlag) {
            remainingFreeTimes = mTotalTimes - mUsedTimes.get()
            if (remainingFreeTimes < 0) {
                KLog.e("RemainingFreeTimes error <0")
                remainingFreeTimes = 0
            }
        }
        return remainingFreeTimes
    }

    fun isAbleFree(): Boolean {
        // Both conditions are checked because setFreeTimesFlag can turn the flag on even when the
        // count is at the limit.
        return freeTimesFlag && mUsedTimes.get() < mTotalTimes
    }

}
