// Stand-in for the Mapbox Search UI's CommonSearchViewConfiguration and DistanceUnitType (the SDK is
// not served).
package com.mapbox.search.ui.view

enum class DistanceUnitType {
    METRIC,
    IMPERIAL
}

class CommonSearchViewConfiguration(
    val distanceUnitType: DistanceUnitType = DistanceUnitType.METRIC
)
