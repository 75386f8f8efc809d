/*
 * Holds a list of tokens parsed from a JSON string array and hands them out one by one.
 */
package com.cydalin.event

import com.google.gson.Gson
import com.socks.library.KLog
import java.util.ArrayList

class MapTokenEvent {
    private val linkToken = ArrayList<String>(3)
    private var currentIndex = 0

    constructor(decryptToken: String) {
        if (decryptToken.isEmpty()) {
            // -1 marks "no tokens", so getToken returns null instead of an empty string.
            currentIndex = -1
        } else {
            updateTokenList(decryptToken)
        }
    }

    fun updateTokenList(decryptToken: String) {
        var index: Int
        try {
            // The list is cleared first, so a parse failure leaves it empty with currentIndex -1;
            // null array entries are skipped.
            linkToken.clear()
            val tokenList = Gson().fromJson(decryptToken, Array<String>::class.java)
            if (null != tokenList && tokenList.isNotEmpty()) {
                for (link in tokenList) {
                    if (null == link) continue
                    linkToken.add(link)
                }
            }
            index = 0
        } catch (e: Throwable) {
            e.printStackTrace()
            KLog.e("MapTokenEvent", "MapTokenEvent: $e")
            index = -1
        }
        currentIndex = index
    }

    val isEmpty: Boolean
        get() = linkToken.isEmpty()

    /**
     * For ["a","b"], successive calls return a, then b, then "" from then on; "[]" gives "" at
     * once, and null comes only after empty or unparseable input.
     */
    fun getToken(): String? {
        return if (currentIndex == -1) {
            null
        } else if (linkToken.isNotEmpty() && currentIndex < linkToken.size) {
            linkToken[currentIndex++]
        } else {
            ""
        }
    }
}
