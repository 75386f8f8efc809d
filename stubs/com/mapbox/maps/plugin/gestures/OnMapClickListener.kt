// Stand-in for com.mapbox.maps.plugin.gestures.OnMapClickListener (Mapbox Maps SDK, not served
// here): told the point of a tap on the map; true when it handled the click.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}
