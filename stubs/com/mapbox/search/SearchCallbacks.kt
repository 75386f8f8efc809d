// Stand-in for the Mapbox Search SDK's callbacks (the SDK is not served): SearchCallback,
// SearchSuggestionsCallback, SearchMultipleSelectionCallback. They are called on the main thread.
package com.mapbox.search

import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

interface SearchCallback {
    fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

interface SearchSuggestionsCallback {
    fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

interface SearchMultipleSelectionCallback {
    fun onResult(suggestions: List<SearchSuggestion>, results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}
