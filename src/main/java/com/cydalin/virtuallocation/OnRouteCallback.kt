package com.cydalin.virtuallocation

import com.mapbox.geojson.Point

/**
 * Receives the points of a route fetched by VlMovePresenter.fetchARoute.
 */
fun interface OnRouteCallback {
    fun onRequestRoute(pointList: List<Point>)
}
