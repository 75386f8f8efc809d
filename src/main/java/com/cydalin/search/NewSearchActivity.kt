/*
 * Builds a place search screen that combines a Mapbox online geocoding engine and an offline
 * search engine behind one SearchEngineUiAdapter, which renders results into a SearchResultsView.
 * Every edit of the query field starts a new search through the adapter, and the adapter reports
 * taps back through a listener. Choosing an online result or a history item saves its latitude and
 * longitude as strings under the SPUtils keys "searchLat" and "searchLng", then closes the screen.
 * On start it also asks for location permission when fine location is not granted, and it styles
 * the status and navigation bars with ImmersionBar.
 */
package com.cydalin.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.mapbox.search.ApiType
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchEngineSettings
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter
import com.mapbox.search.ui.view.CommonSearchViewConfiguration
import com.mapbox.search.ui.view.DistanceUnitType
import com.mapbox.search.ui.view.SearchResultsView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.socks.library.KLog
import com.cydalin.base.BaseTokenActivity
import com.cydalin.common.util.SPUtils
import com.cydalin.virtuallocation.R

class NewSearchActivity : BaseTokenActivity() {
    companion object {

        /*
              Request code for location permission request.
             */
        @Deprecated("")
        private const val PERMISSIONS_REQUEST_LOCATION = 0

        /** Check if the app has been granted the given permission */
        private fun Context.isPermissionGranted(permission: String): Boolean {
            // Returns true only when the permission check reports PERMISSION_GRANTED, so a denied
            // permission gives false.
            return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The layout must be set before any findViewById call. The views, the engines and the adapter
     * are then built in order, because the adapter needs the view and both engines.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_newsearch)
        setImmersionBar()

        // The same token configures both the online and the offline engine settings.
        val searchToken: String = getMapToken()

        val queryEditText = findViewById<EditText>(R.id.query_edit_text)
        val searchResultsView = findViewById<SearchResultsView>(R.id.search_results_view)
        // The results view shows distances in imperial units.
        val searchConfig = CommonSearchViewConfiguration(DistanceUnitType.IMPERIAL)
        searchResultsView.initialize(
            SearchResultsView.Configuration(
                commonConfiguration = searchConfig
            )
        )
        val searchEngine = SearchEngine.createSearchEngineWithBuiltInDataProviders(
            apiType = ApiType.GEOCODING,
            settings = SearchEngineSettings(searchToken)
        )
        val offlineSearchEngine = OfflineSearchEngine.create(
            OfflineSearchEngineSettings(searchToken)
        )
        val searchEngineUiAdapter = SearchEngineUiAdapter(
            view = searchResultsView,
            searchEngine = searchEngine,
            offlineSearchEngine = offlineSearchEngine
        )

        // The back arrow closes the screen and reports the click to Sensors Data auto-tracking.
        findViewById<ImageView>(R.id.ImageSearchBack).setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


        searchEngineUiAdapter.addSearchListener(object : SearchEngineUiAdapter.SearchListener {

            override fun onSuggestionsShown(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {

            }

            override fun onOfflineSearchResultsShown(
                results: List<OfflineSearchResult>,
                responseInfo: OfflineResponseInfo
            ) {

            }

            override fun onCategoryResultsShown(
                suggestion: SearchSuggestion,
                results: List<SearchResult>,
                responseInfo: ResponseInfo
            ) {

            }

            // Returning false leaves handling of a tapped suggestion to the adapter.
            override fun onSuggestionSelected(searchSuggestion: SearchSuggestion): Boolean {
                return false
            }

            // Coordinates are written with toString, so a latitude of 40.5 is stored as "40.5".
            // Both keys are written before finish closes the screen.
            override fun onSearchResultSelected(searchResult: SearchResult, responseInfo: ResponseInfo) {
                val lng = searchResult.coordinate.longitude()
                val lat = searchResult.coordinate.latitude()
                Log.d("SearchActivity1", "lng=" + lng)
                Log.d("SearchActivity1", "lat=" + lat)
                KLog.d("searchLat = $lat,searchLng = $lng")
                SPUtils.getInstance(this@NewSearchActivity).putString("searchLat", lat.toString())
                SPUtils.getInstance(this@NewSearchActivity).putString("searchLng", lng.toString())
                finish()
            }

            // Offline results only show a toast. They write nothing to SPUtils and leave the
            // screen open.
            override fun onOfflineSearchResultSelected(searchResult: OfflineSearchResult, responseInfo: OfflineResponseInfo) {
                showToast("OfflineSearchResult clicked: ${searchResult.name}")
            }

            // A tapped history item is handled exactly like an online result: its coordinates go
            // to the same two keys, then the screen closes.
            override fun onHistoryItemClick(historyRecord: HistoryRecord) {
                val lng = historyRecord.coordinate.longitude()
                val lat = historyRecord.coordinate.latitude()
                Log.d("SearchActivity1", "lng=" + lng)
                Log.d("SearchActivity1", "lat=" + lat)
                KLog.d("searchLat = $lat,searchLng = $lng")
                SPUtils.getInstance(this@NewSearchActivity).putString("searchLat", lat.toString())
                SPUtils.getInstance(this@NewSearchActivity).putString("searchLng", lng.toString())
                finish()
            }

            // setText triggers the TextWatcher below, so the suggestion's name immediately starts
            // a new search.
            override fun onPopulateQueryClick(suggestion: SearchSuggestion, responseInfo: ResponseInfo) {
                queryEditText.setText(suggestion.name)
            }

            override fun onFeedbackItemClick(responseInfo: ResponseInfo) {
            }

            override fun onError(e: Exception) {
                showToast("Error happened: $e")
            }

            private fun showToast(message: String) {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        })

        // Populate query from the edit text input
        queryEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Each keystroke, and each programmatic setText, runs a search with the full current
            // text. Clearing the field searches with an empty string.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, after: Int) {
                searchEngineUiAdapter.search(s.toString())
            }
        })

        // Asks for both fine and coarse location whenever fine location is missing, using the
        // request code from the companion object.
        if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                PERMISSIONS_REQUEST_LOCATION
            )
        }
    }

    /**
     * On Android Q and later the navigation bar is set to the white_01 color; on older versions it
     * is made transparent. The status bar is then made transparent with dark text, the navigation
     * icons are made dark, and init applies the settings in full-screen mode.
     */
    private fun setImmersionBar() {
        val bar = ImmersionBar.with(this)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            bar.navigationBarColor(R.color.white_01)
        } else {
            // 设置导航栏颜色为透明的或者全面屏
            bar.transparentNavigationBar()
        }

        bar.transparentStatusBar() // 透明状态栏
            .statusBarDarkFont(isDarkFont(), 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .fullScreen(true).init()
    }


    /**
     * 界面顶部字体和图标 是否采用深色（黑色）
     * @return Boolean
     */
    private fun isDarkFont(): Boolean {
        // Always true, so the status bar text and icons are always dark.
        return true
    }

}
