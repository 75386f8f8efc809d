/*
 * Computes the great-circle distance in meters between two longitude/latitude points by the
 * spherical law of cosines on a 6378.137 km sphere. It also formats distances, second counts and
 * coordinates as display text.
 */
package com.cydalin.virtuallocation

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

object CoordinateUtil {

    private const val EARTH_RADIUS = 6378.137

    /**
     * acos yields the central angle in radians, which is scaled by the radius in km and then by
     * 1000 to give meters. For example, two equator points 1° of longitude apart give π/180 ≈
     * 0.017453 × 6378.137 ≈ 111.32 km, or about 111319 m.
     */
    fun getDirectDistance(
        longitude1: Double, latitude1: Double,
        longitude2: Double, latitude2: Double
    ): Double {
        val radLat1 = latitude1 * (Math.PI / 180.0)
        val radLat2 = latitude2 * (Math.PI / 180.0)
        val radLng = longitude2 * (Math.PI / 180.0) - longitude1 * (Math.PI / 180.0)

        // Rounding can push the sum just above 1 for (nearly) equal points, where acos gives NaN.
        return acos((sin(radLat1) * sin(radLat2) + cos(radLat1) * cos(radLat2) * cos(radLng)).coerceAtMost(1.0)) * EARTH_RADIUS * 1000
    }

    /**
     * String.format uses the default locale, so the decimal separator may be a comma. For example,
     * 999.0 gives "999.00 M" and 1500.0 gives "1.50 KM".
     */
    fun getDistanceUnit(distance: Double): String {
        return if (distance < 1000) {
            String.format("%.2f", distance) + " M"
        } else {
            String.format("%.2f", distance / 1000) + " KM"
        }
    }

    /**
     * Splits seconds into zero-padded HH:MM:SS. For example, 3725 gives minutes 62 and seconds 5,
     * then hour 1 and minute 2, so the result is "01:02:05". Hours are not capped, so 360000 gives
     * "100:00:00".
     */
    fun getDuationUnit(duation: Int): String {
        return if (duation < 60) {
            if (duation < 10) {
                "00:00:0$duation"
            } else {
                "00:00:$duation"
            }
        } else {
            val minutes = duation / 60
            val seconds = duation % 60
            val s =
                if (seconds < 10) {
                    "0$seconds"
                } else {
                    seconds.toString()
                }
            if (minutes < 60) {
                "00:${if (minutes < 10) "0$minutes" else minutes.toString()}:$s"
            } else {
                val hour = minutes / 60
                val minute = minutes % 60
                val h = if (hour < 10) "0$hour" else hour.toString()
                val m = if (minute < 10) "0$minute" else minute.toString()
                "$h:$m:$s"
            }
        }
    }

    fun getSixDecimalCoordinate(value: Double): String {
        return String.format("%.6f", value)
    }

    /**
     * The quotient is truncated toward zero, so 250.0 / 3.0 gives 83.
     */
    fun getDirectDuation(distance: Double, speed: Double): Int {
        return (distance / speed).toInt()
    }
}
