// Stand-in for the Mapbox Search SDK's HistoryRecord (the SDK is not served): a search result the
// user picked earlier.
package com.mapbox.search.record

import com.mapbox.geojson.Point

class HistoryRecord(
    val id: String,
    val name: String,
    val address: String?,
    val coordinate: Point,
    val timestamp: Long
)
