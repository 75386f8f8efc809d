package com.cydalin.virtuallocation

import com.mapbox.geojson.Point
import com.mapbox.search.ReverseGeoOptions

object MapUtil {

    /**
     * Reverse-geocoding options asking for the one nearest place to the point.
     */
    fun createGeoOptions(lng: Double, lat: Double): ReverseGeoOptions {
        return ReverseGeoOptions(center = Point.fromLngLat(lng, lat), limit = 1)
    }
}
