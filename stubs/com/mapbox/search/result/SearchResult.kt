// Stand-in for the Mapbox Search SDK's SearchSuggestion and SearchResult (the SDK is not served).
package com.mapbox.search.result

import com.mapbox.geojson.Point
import com.mapbox.search.RequestOptions

/** One place the geocoding answer offered for the query; select() turns it into a SearchResult. */
class SearchSuggestion(
    val id: String,
    val name: String,
    val fullAddress: String?,
    internal val coordinate: Point,
    val requestOptions: RequestOptions
) {
    override fun toString() = "SearchSuggestion(id='$id', name='$name', fullAddress=$fullAddress)"
}

/** A resolved place with its coordinate. */
class SearchResult(
    val id: String,
    val name: String,
    val fullAddress: String?,
    val coordinate: Point,
    val requestOptions: RequestOptions
) {
    override fun toString() =
        "SearchResult(id='$id', name='$name', fullAddress=$fullAddress, coordinate=${coordinate.coordinates()})"
}
