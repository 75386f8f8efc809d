// Stand-in for the Mapbox Search SDK's offline search (the SDK is not served): OfflineSearchEngine,
// its settings, OfflineSearchResult and OfflineResponseInfo. No offline map data is ever downloaded
// here, so the engine holds nothing to search.
package com.mapbox.search.offline

import com.mapbox.geojson.Point

class OfflineSearchEngineSettings(val accessToken: String)

interface OfflineSearchEngine {
    val settings: OfflineSearchEngineSettings

    companion object {
        @JvmStatic
        fun create(settings: OfflineSearchEngineSettings): OfflineSearchEngine = object : OfflineSearchEngine {
            override val settings = settings
        }
    }
}

class OfflineSearchResult(
    val id: String,
    val name: String,
    val address: String?,
    val coordinate: Point
)

class OfflineResponseInfo(val query: String)
