/*
 * Looks up street addresses for two coordinate pairs with the Mapbox search engine and writes them
 * into the drawer's text views: the red pair into redLocAddress1 and the blue pair into
 * blueLocText1. initSearchEngine must run first; until then searchRed, searchBlue and every retry
 * go through the null searchEngine and do nothing. Each pair has its own callback and its own
 * error counter. A failed or empty lookup is re-posted on the main-thread handler after 300 ms
 * until the counter reaches three, and then a localized fallback text is shown. destroy drops the
 * binding and clears pending retries, so late callbacks only update fields.
 */
package com.cydalin.virtuallocation

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchCallback
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.socks.library.KLog
import com.cydalin.virtuallocation.databinding.LayoutChooseTargetPointBinding

/**
 * drawerBinding is a var so destroy can null it; callbacks read it again each time, so their view
 * writes become no-ops afterwards.
 */
class SearchMapHelper(
    val application: Application?, var drawerBinding: LayoutChooseTargetPointBinding?,
    val mapHelp: AnnotationToMapHelp
) {
    /*
     * mapbox search geocoding引擎
     * */
    var searchEngine: SearchEngine? = null

    //发送地理编码异步请求(终点地址请求)
    var redSearchRequestTask: AsyncOperationTask? = null

    //终点经度值
    var redLng: Double? = null

    //终点纬度值
    var redLat: Double? = null

    //                                                                 发送地理编码异步请求(初始默认位置终点地址请求)
    var blueSearchRequestTask: AsyncOperationTask? = null

    //请求出错或无结果时  终点重试请求次数
    var redSearchErrorTimes = 0

    //                                        请求出错或无结果时  初始默认位置终点重试请求次数
    var blueSearchErrorTimes = 0

    /*
     * 主线程处理器
     * */
    internal val handler = Handler(Looper.getMainLooper())

    //    网络错误获取位置失败
    private var errorAddress = ""
    /**
     * Both strings start blank, meaning not loaded yet; getErrorAddress and getEmptyAddress fill
     * them on the first successful resource lookup.
     */
    private var emptyAddress = ""

    //    初始默认位置纬度值
    var blueLat = 40.7827873229

    //    初始默认位置经度值
    var blueLng = -73.9653701780

    //    mapbox地图获取的最新结果
    var lastTargetLocation = ""


    //地理编码done callback(终点地址请求)
    private val redSearchCallback: SearchCallback = object : SearchCallback {

        // Used only as a prefix in log lines.
        val searchType = "redSearchCallback"

        /*
        * 用输入框当前文本刷新最新结果, 文本为空时取默认地址
        * */
        private fun refreshLastTargetLocation(textView: AppCompatTextView?, defAddress: String) {
            // Runs only on the third failure, before the view is overwritten with the fallback, so
            // lastTargetLocation keeps the text already shown and takes the fallback only when
            // that text is blank.
            val text: CharSequence = textView?.text ?: ""
            lastTargetLocation = (if (text.isBlank()) defAddress else text).toString()
        }

        /*
        * 如果触发地址搜索异常情况时  重试
        * */
        private fun researchIfNeedy(textView: AppCompatTextView?, defAddress: String) {
            //重试三次 如果都失败 那地址值就取默认值
            redSearchErrorTimes++
            if (redSearchErrorTimes == 3) {
                // Trace: first failure makes the count 1 and posts a retry, second makes it 2 and
                // retries, third makes it 3, resets it to 0 and shows the fallback, so one cycle
                // sends at most three requests.
                redSearchErrorTimes = 0
                refreshLastTargetLocation(textView, defAddress)
                //显示默认地址
                textView?.text = defAddress
            } else if (redLng != null && redLat != null) {
                //延迟执行重试
                handler.postDelayed({
                    // Inside the lambda, this is still the callback object, so the retry reports
                    // back here and counts against the same counter; when either coordinate is
                    // null no retry is posted and the counter keeps its raised value.
                    redSearchRequestTask = searchEngine?.let {
                        searchEngine?.search(
                            //确保值不为空
                            MapUtil.createGeoOptions(redLng!!, redLat!!), this
                        )
                    }
                }, 300)
            }
        }

        //请求出错时回调
        override fun onError(e: Exception) {
            // Null after destroy, in which case only fields and logs change.
            val targetView = drawerBinding?.redLocAddress1
            KLog.e("$searchType : ${targetView == null}")
            KLog.e("$searchType : geocoding error $e")
            KLog.e("$searchType : ${lastTargetLocation} ${mapHelp.targetValue}")
            // A network or engine error falls back to the error text.
            researchIfNeedy(targetView, getErrorAddress())

        }

        // 获取地址正常回调 地址信息在message中
        override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
            val targetView = drawerBinding?.redLocAddress1
            KLog.e("$searchType : ${targetView == null} $responseInfo")
            //结果异常 同出错处理规则  没有搜索结果
            if (results.isEmpty()) {
                KLog.e("$searchType : no geocoding results")
                // An empty result list is handled like an error but falls back to the
                // empty-address text.
                researchIfNeedy(targetView, getEmptyAddress())
            } else {
                // Only the first result is used; a null fullAddress becomes an empty string and
                // then takes the empty-address text through ifBlank.
                val message = results[0].fullAddress ?: ""
                KLog.e("$searchType : $message")
                val outMessage = message.ifBlank {
                    //获取结果 但是MapBox返回的地址信息为空
                    getEmptyAddress()
                }
                targetView?.text = outMessage
                //成功 重置重试次数
                redSearchErrorTimes = 0
                // lastTargetLocation changes only here and when retries run out.
                lastTargetLocation = outMessage
                KLog.i("$searchType : geocoding results: $results")
            }
            KLog.e("$searchType : ${lastTargetLocation} ${mapHelp.targetValue}")
        }

    }

    //地理编码done callback(初始默认位置请求)
    private val blueSearchCallback: SearchCallback = object : SearchCallback {
        val searchType = "blueSearchCallback"

        /*
        * 如果触发地址搜索异常情况时  重试
        * */
        private fun researchIfNeedy(textView: AppCompatTextView?, defAddress: String) {
            //重试三次 如果都失败 那地址值就取默认值
            blueSearchErrorTimes++
            if (blueSearchErrorTimes == 3) {
                // Unlike the red flow, this never updates lastTargetLocation, and retries need no
                // coordinate check because blueLat and blueLng cannot be null.
                blueSearchErrorTimes = 0
                //显示默认地址
                textView?.text = defAddress
            } else
            //延迟执行重试
                handler.postDelayed({
                    // The coordinates are read when the retry runs, so a change made during the
                    // 300 ms delay is used.
                    blueSearchRequestTask = searchEngine?.search(
                        MapUtil.createGeoOptions(
                            blueLng, blueLat
                        ), this
                    )
                }, 300)
        }

        //请求出错时回调
        override fun onError(e: Exception) {
            val targetView = drawerBinding?.blueLocText1
            KLog.e("$searchType : ${targetView == null}")
            KLog.e("$searchType : geocoding error $e")
            KLog.e("$searchType : ${mapHelp.sourceValue}")
            researchIfNeedy(targetView, getErrorAddress())
        }

        // 获取地址正常回调 地址信息在message中
        override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
            // The blue flow writes no log lines on success or on an empty list.
            val targetView = drawerBinding?.blueLocText1
            //结果异常 同出错处理规则  没有搜索结果
            if (results.isEmpty()) {
                researchIfNeedy(targetView, getEmptyAddress())
            } else {
                val message = results[0].fullAddress ?: ""
                val outMessage = message.ifBlank {
                    //获取结果 但是MapBox返回的地址信息为空
                    getEmptyAddress()
                }
                targetView?.text = outMessage
                blueSearchErrorTimes = 0//成功 重置重试次数
            }
        }
    }

    /**
     * The English fallback is returned but not cached, so a later call tries the resource again,
     * for example once application is non-null.
     */
    internal fun getErrorAddress(): String {
        if (errorAddress.isBlank()) {
            val resource = application?.getString(R.string.error_of_address)
            if (resource.isNullOrBlank()) {
                return "Error of Address"
            }
            errorAddress = resource
        }
        return errorAddress
    }

    /**
     * Same lazy loading and uncached fallback as getErrorAddress.
     */
    internal fun getEmptyAddress(): String {
        if (emptyAddress.isBlank()) {
            val resource = application?.getString(R.string.empty_of_address)
            if (resource.isNullOrBlank()) {
                return "Empty of Address"
            }
            emptyAddress = resource
        }
        return emptyAddress
    }


    /**
     * Replaces any earlier engine; later searches and retries use the new one.
     */
    fun initSearchEngine(mapBoxToken: String) {
        searchEngine = SearchEngine.createSearchEngineWithBuiltInDataProviders(
            SearchEngineSettings(mapBoxToken)
        )
    }


    //终点地址获取
    fun searchRed() {
        // Without both coordinates no request is sent and the view keeps its text.
        if (redLng == null || redLat == null) {
            KLog.e("$redLng $redLat contains null value")
            return
        }
        // Each call overwrites redSearchRequestTask with the newest request.
        redSearchRequestTask = searchEngine?.search(
            //确保值不为空
            MapUtil.createGeoOptions(redLng!!, redLat!!), redSearchCallback
        )
    }

    //初始默认位置地址获取
    fun searchBlue() {
        // No guard is needed here because the blue coordinates always have values.
        blueSearchRequestTask = searchEngine?.search(
            MapUtil.createGeoOptions(blueLng, blueLat), blueSearchCallback
        )
    }


    fun destroy() {
        // Clearing the handler also drops any retry still waiting in its 300 ms delay.
        drawerBinding = null
        handler.removeCallbacksAndMessages(null)
    }
}
