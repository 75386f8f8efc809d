/*
 * Supplies the Authorization header for requests from both RetrofitManager types. The main token
 * comes from updateToken. For hosts containing the feedback domain, a separate feedback token
 * overrides it.
 */
package com.core

import com.cydalin.common.network.RetrofitManager
import okhttp3.Request

object GlobalHeaderProvider : RetrofitManager.HeaderProvider,
    com.cydalin.network.RetrofitManager.HeaderProvider {
    private var mToken: String? = ""
    private var mFeedbackToken: String? = ""
    override fun getHeaderMap(request: Request): HashMap<String, String> {
        val result = HashMap<String, String>(1)
        if (!mToken.isNullOrBlank()) {
            result["Authorization"] = "Bearer $mToken"
        }


        if (!mFeedbackToken.isNullOrBlank()) {
            val host = request.url.host
            // The feedback token is written after the main one, so it replaces it for matching
            // hosts.
            if (host.contains(".feedback-host.example")) {
                result["Authorization"] = "Bearer $mFeedbackToken"
            }
        }
        return result
    }

    fun setFeedbackToken(token: String?) {
        mFeedbackToken = token
    }

    fun updateToken(token: String?) {
        this.mToken = token
        // A new main token drops any feedback token, so setFeedbackToken must be called again
        // after each updateToken.
        this.mFeedbackToken = ""
    }
}
