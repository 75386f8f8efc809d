// Stand-in for the Mapbox Search SDK's search option classes (the SDK is not served):
// SearchOptions, ReverseGeoOptions, RequestOptions and ResponseInfo.
package com.mapbox.search

import com.mapbox.geojson.Point

/** Options of a search by name; limit is the most results the geocoding answer may hold. */
class SearchOptions(
    val proximity: Point? = null,
    val limit: Int? = null
)

/** Options of a reverse geocoding request: the point whose nearest place is asked for. */
class ReverseGeoOptions(
    val center: Point,
    val limit: Int? = null
)

/** What was asked: the query text and its options (for a reverse request, proximity = the center). */
class RequestOptions(
    val query: String,
    val options: SearchOptions
) {
    override fun toString() = "RequestOptions(query='$query', proximity=${options.proximity})"
}

/** Describes the answer to one request. */
class ResponseInfo(val requestOptions: RequestOptions) {
    override fun toString() = "ResponseInfo(requestOptions=$requestOptions)"
}
