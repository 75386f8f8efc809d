/*
 * Checks and normalises text typed as a latitude and longitude pair. isLatLng is a quick character
 * filter, while getLatLng splits the text at a separator, range-checks both halves and rebuilds
 * them as "lat,lng". getLatLng returns an empty string for any rejected or unparsable input.
 */
package com.cydalin.search

import com.socks.library.KLog
import kotlin.math.abs

object LatLngUtil {

    @JvmStatic
    public fun isLatLng(str: String): Boolean {
        // At least one ASCII or full-width comma is required, so a space-only pair such as "30
        // 120" is rejected here even though getLatLng accepts it; "30.5,-120" passes and
        // "N30,E120" fails.
        if (str.contains(',') || str.contains("，")) {
            var flag = true
            for (i in 0 until str.length) {
                val ch = str[i]
                // Only digits, commas, spaces, dots and minus signs pass; any other character
                // returns false.
                if ((ch != ',' && ch != '，' && ch != ' ' && ch != '.' && ch != '-')) {
                    flag = flag && (ch in '0'..'9')
                }
                if (!flag)
                    return false
            }
            return true
        }
        return false
    }


    @JvmStatic
    fun getLatLng(str: String): String {
        try {
            val trimmed = str.trim()


            // 数字和逗号分隔
            var comma = trimmed.indexOf(',', 0)
            // 全角逗号
            val commaFull = trimmed.indexOf('，', 0)
            // 空格分隔
            val space = trimmed.indexOf(' ', 0)

            if (comma == -1) {
                // 全角逗号分隔
                if (commaFull != -1)
                    comma = commaFull
                else if (space != -1) {
                    // 空格分隔
                    comma = space
                } else
                    return ""
            }

            // 纬度
            val lat = trimmed.substring(0, comma).trim()

            // 经度
            val lng = trimmed.substring(comma + 1, trimmed.length).trim()

            // Text like ",120" or "30," leaves one side empty and is rejected before parsing.
            if (lat.isEmpty() || lng.isEmpty())
                return ""

            // 判断经纬度是否符合真实的范围
            if (abs(lat.toDouble()) > 90) return ""
            if (abs(lng.toDouble()) > 180) return ""

            return "$lat,$lng"
        } catch (t: Throwable) {
            t.printStackTrace()
            KLog.e(t)
            return ""
        }
    }
}
