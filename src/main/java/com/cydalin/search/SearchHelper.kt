/*
 * Holds one engine, one listener and the last request task. initWithToken must run before search
 * or select; until then searchEngine is null, and both calls do nothing and store a null task.
 * Each search or select replaces the stored task, but only search cancels the previous one first.
 */
package com.cydalin.search

import com.mapbox.geojson.Point
import com.mapbox.search.ApiType
import com.mapbox.search.ResponseInfo
import com.mapbox.search.ReverseGeoOptions
import com.mapbox.search.SearchCallback
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.SearchMultipleSelectionCallback
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSuggestionsCallback
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.socks.library.KLog

/**
 * Runs SearchAllActivity's searches on the Mapbox geocoding engine: a typed "lat,lng" is
 * reverse-geocoded (results through onResults), any other text is searched by name (suggestions
 * through onSuggestionsSuggestions, resolved by select through onMultipleSelectionResult).
 */
class SearchHelper {

    private var searchEngine: SearchEngine? = null

    private var searchResultCallback: SearchResultCallback? = null

    // The request in flight; a newer search cancels it so its answer is never delivered.
    private var searchRequestTask: AsyncOperationTask? = null

    /**
     * Replaces any earlier engine; the token goes into the engine settings unchanged.
     */
    fun initWithToken(token: String) {
        searchEngine = SearchEngine.createSearchEngineWithBuiltInDataProviders(
            apiType = ApiType.GEOCODING,
            settings = SearchEngineSettings(token)
        )
    }

    fun setSearchResultCallback(callback: SearchResultCallback?) {
        searchResultCallback = callback
    }

    /**
     * @return true when the text is searched as an address, false when it is a "lat,lng" point
     */
    fun search(text: String): Boolean {
        searchRequestTask?.cancel()
        val latLngAddress = LatLngUtil.getLatLng(text)
        // Address search wins unless getLatLng parsed two in-range numbers and the whole text
        // holds only digits, commas, spaces, dots and minus signs. Example: "22.5, 114.0" passes
        // both checks and is reverse-geocoded. "22.5 114.0" has no comma, so it fails isLatLng and
        // is searched as text. "95,10" fails the latitude range check.
        val inputAddress = latLngAddress.isEmpty() || !LatLngUtil.isLatLng(text)
        KLog.d("search text = $text, inputAddress = $inputAddress")
        if (inputAddress) {
            searchRequestTask = searchEngine?.search(text, SearchOptions(), suggestionsCallback)
        } else {
            // getLatLng always joins its result with an ASCII comma, so this index splits it even
            // when the input used a full-width comma.
            val index = latLngAddress.indexOf(',')
            val lat = latLngAddress.substring(0, index).toDouble()
            val lng = latLngAddress.substring(index + 1).toDouble()
            // Point.fromLngLat takes longitude first, the reverse of the typed lat,lng order.
            searchRequestTask = searchEngine?.search(
                ReverseGeoOptions(center = Point.fromLngLat(lng, lat)), reverseCallback
            )
        }
        return inputAddress
    }

    /**
     * Turns suggestions received in onSuggestionsSuggestions into full results; the responseInfo
     * argument is not passed on.
     */
    fun select(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
        searchRequestTask = searchEngine?.select(suggestions, selectionCallback)
    }

    /**
     * The three callback objects only forward to the current listener; with none set, answers are
     * dropped.
     */
    private val suggestionsCallback = object : SearchSuggestionsCallback {
        override fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
            searchResultCallback?.onSuggestionsSuggestions(suggestions, responseInfo)
        }

        override fun onError(e: Exception) {
            searchResultCallback?.onSuggestionsError(e)
        }
    }

    private val selectionCallback = object : SearchMultipleSelectionCallback {
        override fun onResult(
            suggestions: List<SearchSuggestion>,
            results: List<SearchResult>,
            responseInfo: ResponseInfo
        ) {
            searchResultCallback?.onMultipleSelectionResult(suggestions, results, responseInfo)
        }

        override fun onError(e: Exception) {
            searchResultCallback?.onMultipleSelectionError(e)
        }
    }

    private val reverseCallback = object : SearchCallback {
        override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
            searchResultCallback?.onResults(results, responseInfo)
        }

        override fun onError(e: Exception) {
            searchResultCallback?.onError(e)
        }
    }

    /**
     * Each request kind has its own result and error pair: suggestions for text search, multiple
     * selection for select, and plain results for reverse geocoding.
     */
    interface SearchResultCallback {
        fun onError(e: Exception)

        fun onMultipleSelectionResult(
            suggestions: List<SearchSuggestion>,
            results: List<SearchResult>,
            responseInfo: ResponseInfo
        )

        fun onMultipleSelectionError(e: Exception)

        fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo)

        fun onSuggestionsError(e: Exception)

        fun onSuggestionsSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
    }
}
