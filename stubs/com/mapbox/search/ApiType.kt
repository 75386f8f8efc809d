// Stand-in for the Mapbox Search SDK's ApiType (the SDK is not served): the backend a SearchEngine uses.
package com.mapbox.search

enum class ApiType {
    GEOCODING
}
