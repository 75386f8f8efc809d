// Stand-in for the Mapbox Search SDK's SearchEngineSettings (the SDK is not served).
package com.mapbox.search

class SearchEngineSettings(val accessToken: String)
