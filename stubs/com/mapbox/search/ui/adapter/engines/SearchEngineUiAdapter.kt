// Stand-in for the Mapbox Search UI's SearchEngineUiAdapter (the SDK is not served). It runs the
// typed query on the search engine and shows the suggestions in the SearchResultsView; a picked
// suggestion is resolved into a SearchResult, kept in the search history and handed to the
// listeners. An empty query shows the history. The offline engine is only held: no offline data.
package com.mapbox.search.ui.adapter.engines

import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchMultipleSelectionCallback
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSuggestionsCallback
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.search.ui.view.SearchResultsView
import java.util.concurrent.CopyOnWriteArrayList

class SearchEngineUiAdapter(
    private val view: SearchResultsView,
    private val searchEngine: SearchEngine,
    private val offlineSearchEngine: OfflineSearchEngine
) {

    interface SearchListener {
        fun onSuggestionsShown(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
        fun onOfflineSearchResultsShown(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo)
        fun onCategoryResultsShown(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo)
        /** Returns true when the listener handles the suggestion itself, so the adapter does not select it. */
        fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean
        fun onSearchResultSelected(searchResult: SearchResult, responseInfo: ResponseInfo)
        fun onOfflineSearchResultSelected(searchResult: OfflineSearchResult, responseInfo: OfflineResponseInfo)
        fun onHistoryItemClick(historyRecord: HistoryRecord)
        fun onPopulateQueryClick(suggestion: SearchSuggestion, responseInfo: ResponseInfo)
        fun onFeedbackItemClick(responseInfo: ResponseInfo)
        fun onError(e: Exception)
    }

    private val listeners = CopyOnWriteArrayList<SearchListener>()

    // The request in flight; a newer query or pick cancels it.
    private var task: AsyncOperationTask? = null

    init {
        view.itemClickListener = { item ->
            when (item) {
                is SearchResultsView.Item.Suggestion -> select(item.suggestion)
                is SearchResultsView.Item.History -> listeners.forEach { it.onHistoryItemClick(item.record) }
                is SearchResultsView.Item.Message -> Unit
            }
        }
        showHistory()
    }

    fun addSearchListener(listener: SearchListener) {
        listeners.add(listener)
    }

    fun search(query: String) {
        task?.cancel()
        if (query.isBlank()) {
            showHistory()
            return
        }
        task = searchEngine.search(query, SearchOptions(), object : SearchSuggestionsCallback {
            override fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
                if (suggestions.isEmpty()) {
                    view.setItems(listOf(SearchResultsView.Item.Message(NO_RESULTS)))
                } else {
                    view.setItems(suggestions.map { SearchResultsView.Item.Suggestion(it, responseInfo) })
                }
                listeners.forEach { it.onSuggestionsShown(suggestions, responseInfo) }
            }

            override fun onError(e: Exception) {
                view.setItems(listOf(SearchResultsView.Item.Message(ERROR)))
                listeners.forEach { it.onError(e) }
            }
        })
    }

    private fun select(suggestion: SearchSuggestion) {
        var handled = false
        listeners.forEach { handled = it.onSuggestionSelected(suggestion) || handled }
        if (handled) return
        task?.cancel()
        task = searchEngine.select(listOf(suggestion), object : SearchMultipleSelectionCallback {
            override fun onResult(
                suggestions: List<SearchSuggestion>,
                results: List<SearchResult>,
                responseInfo: ResponseInfo
            ) {
                val result = results.firstOrNull() ?: return
                addToHistory(result)
                listeners.forEach { it.onSearchResultSelected(result, responseInfo) }
            }

            override fun onError(e: Exception) {
                listeners.forEach { it.onError(e) }
            }
        })
    }

    private fun showHistory() {
        view.setItems(synchronized(history) { history.map { SearchResultsView.Item.History(it) } })
    }

    companion object {
        private const val NO_RESULTS = "No results found"
        private const val ERROR = "Something went wrong. Check your connection and try again."

        /** Search history of the process, most recent first, one record per place. */
        private val history = ArrayList<HistoryRecord>()

        private fun addToHistory(result: SearchResult) {
            synchronized(history) {
                history.removeAll { it.id == result.id }
                history.add(0, HistoryRecord(result.id, result.name, result.fullAddress, result.coordinate, System.currentTimeMillis()))
            }
        }
    }
}
