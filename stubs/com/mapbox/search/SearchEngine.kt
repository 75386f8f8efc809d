// Stand-in for the Mapbox Search SDK's SearchEngine (the SDK is not served). It asks the Mapbox
// geocoding API, GET {host}/geocoding/v5/mapbox.places/{query}.json, where host is
// https://api.mapbox.com unless the system property vl.server names another (scheme, host and port
// are taken from it). Requests run on a background thread; callbacks come on the main thread.
package com.mapbox.search

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.common.AsyncOperationTaskImpl
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * Places are looked up with direct HTTP calls to the geocoding v5 endpoint on a shared daemon
 * thread pool. Each answer's features become suggestions or results, and these are posted to the
 * main thread. select makes no request and copies each suggestion into a result.
 */
interface SearchEngine {

    /** Searches places by name. */
    fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask

    /** Resolves suggestions into results, one result per suggestion, in the same order. */
    fun select(suggestions: List<SearchSuggestion>, callback: SearchMultipleSelectionCallback): AsyncOperationTask

    /** Reverse geocoding: the places nearest to options.center. */
    fun search(options: ReverseGeoOptions, callback: SearchCallback): AsyncOperationTask

    companion object {
        @JvmStatic
        fun createSearchEngineWithBuiltInDataProviders(settings: SearchEngineSettings): SearchEngine =
            createSearchEngineWithBuiltInDataProviders(ApiType.GEOCODING, settings)

        /**
         * apiType is ignored and every engine is a geocoding one, while the Mapbox SDK builds the
         * engine for the API type it is given.
         */
        @JvmStatic
        fun createSearchEngineWithBuiltInDataProviders(apiType: ApiType, settings: SearchEngineSettings): SearchEngine =
            GeocodingSearchEngine(settings)
    }
}

internal class GeocodingSearchEngine(private val settings: SearchEngineSettings) : SearchEngine {

    private class Feature(val id: String, val name: String, val fullAddress: String?, val center: Point)

    override fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask {
        val requestOptions = RequestOptions(query, options)
        return request(encode(query), options.limit ?: DEFAULT_LIMIT, { features ->
            val suggestions = features.map {
                SearchSuggestion(it.id, it.name, it.fullAddress, it.center, requestOptions)
            }
            callback.onSuggestions(suggestions, ResponseInfo(requestOptions))
        }, callback::onError)
    }

    override fun select(suggestions: List<SearchSuggestion>, callback: SearchMultipleSelectionCallback): AsyncOperationTask {
        val task = AsyncOperationTaskImpl()
        // Geocoding suggestions already carry their place, so selecting needs no further request.
        val results = suggestions.map {
            SearchResult(it.id, it.name, it.fullAddress, it.coordinate, it.requestOptions)
        }
        val requestOptions = suggestions.firstOrNull()?.requestOptions ?: RequestOptions("", SearchOptions())
        mainHandler.post {
            task.isDone = true
            if (!task.isCancelled) callback.onResult(suggestions, results, ResponseInfo(requestOptions))
        }
        return task
    }

    override fun search(options: ReverseGeoOptions, callback: SearchCallback): AsyncOperationTask {
        val center = options.center
        val query = "${center.longitude()},${center.latitude()}"
        val requestOptions = RequestOptions(query, SearchOptions(proximity = center, limit = options.limit))
        return request(query, options.limit ?: 1, { features ->
            val results = features.map {
                SearchResult(it.id, it.name, it.fullAddress, it.center, requestOptions)
            }
            callback.onResults(results, ResponseInfo(requestOptions))
        }, callback::onError)
    }

    private fun request(
        pathQuery: String,
        limit: Int,
        onFeatures: (List<Feature>) -> Unit,
        onError: (Exception) -> Unit
    ): AsyncOperationTask {
        val task = AsyncOperationTaskImpl()
        executor.execute {
            var features: List<Feature>? = null
            var error: Exception? = null
            try {
                features = fetch(pathQuery, limit)
            } catch (e: Exception) {
                error = e
            }
            mainHandler.post {
                task.isDone = true
                if (task.isCancelled) return@post
                if (features != null) onFeatures(features) else onError(error!!)
            }
        }
        return task
    }

    private fun fetch(pathQuery: String, limit: Int): List<Feature> {
        val url = URL(
            baseUrl() + "/geocoding/v5/mapbox.places/" + pathQuery + ".json?access_token=" +
                    encode(settings.accessToken) + "&limit=" + limit
        )
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                throw IOException("Geocoding request failed: HTTP $code")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            val root = JsonParser.parseString(body).asJsonObject
            return root.getAsJsonArray("features").map { parseFeature(it.asJsonObject) }
        } finally {
            connection.disconnect()
        }
    }

    private fun parseFeature(json: JsonObject): Feature {
        val center = json.getAsJsonArray("center")
        return Feature(
            id = json.get("id")?.asString ?: "",
            name = json.get("text")?.asString ?: "",
            fullAddress = json.get("place_name")?.takeIf { !it.isJsonNull }?.asString,
            center = Point.fromLngLat(center[0].asDouble, center[1].asDouble)
        )
    }

    companion object {
        private const val DEFAULT_HOST = "https://api.mapbox.com"
        private const val DEFAULT_LIMIT = 10
        private const val TIMEOUT_MS = 15_000

        private val executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "mapbox-search").apply { isDaemon = true }
        }
        private val mainHandler get() = Handler(Looper.getMainLooper())

        private fun baseUrl(): String {
            val server = System.getProperty("vl.server")
            if (server.isNullOrEmpty()) return DEFAULT_HOST
            val uri = URI(server)
            return "${uri.scheme}://${uri.rawAuthority}"
        }

        // Path segment and query value encoding; commas stay as they are ("lng,lat").
        private fun encode(text: String): String =
            URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("%2C", ",")
    }
}
