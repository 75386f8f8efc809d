// Stand-in for com.mapbox.navigation.core.MapboxNavigation (Mapbox Navigation SDK, not served
// here): only route requests. Directions are fetched from {base}directions/v5/mapbox/{profile}/
// {lng,lat;lng,lat} on a background thread and answered on the main thread, as the SDK does. The
// base is https://api.mapbox.com/, or the "vl.server" system property when set.
package com.mapbox.navigation.core

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

/**
 * Sends only directions requests over OkHttp and answers on the main thread; the SDK's
 * MapboxNavigation also runs trip sessions, location and route tracking, and takes the server from
 * the RouteOptions' base URL, where this stub uses the vl.server property or the public Mapbox
 * API.
 */
class MapboxNavigation(val navigationOptions: NavigationOptions) {

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val requestIds = AtomicLong()

    private fun baseUrl(): String {
        val server = System.getProperty("vl.server")
        val base = if (server.isNullOrEmpty()) "https://api.mapbox.com/" else server
        return if (base.endsWith("/")) base else "$base/"
    }

    /** Returns the request id; the callback is called once, on the main thread. */
    fun requestRoutes(routeOptions: RouteOptions, callback: NavigationRouterCallback): Long {
        // The SDK can cancel a request by this id and then calls onCanceled; no cancel exists
        // here, so onCanceled is never called.
        val id = requestIds.incrementAndGet()
        val builder = (baseUrl() + "directions/v5/mapbox/" + routeOptions.profile() + "/" +
                routeOptions.coordinates()).toHttpUrl().newBuilder()
                .addQueryParameter("access_token", navigationOptions.accessToken ?: "")
                .addQueryParameter("geometries", "geojson")
                .addQueryParameter("steps", "true")
        routeOptions.alternatives()?.let { builder.addQueryParameter("alternatives", it.toString()) }
        routeOptions.bearings()?.let { builder.addQueryParameter("bearings", it) }
        routeOptions.language()?.let { builder.addQueryParameter("language", it) }
        routeOptions.voiceUnits()?.let { builder.addQueryParameter("voice_units", it) }
        val url = builder.build()
        val call = client.newCall(Request.Builder().url(url).get().build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post {
                    callback.onFailure(listOf(RouterFailure(url.toUrl(), RouterOrigin.Offboard,
                            e.message ?: e.toString(), null, e)), routeOptions)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                var routes: List<NavigationRoute> = emptyList()
                val failure: RouterFailure? = response.use {
                    val body = it.body?.string() ?: ""
                    try {
                        val json = JsonParser.parseString(body).asJsonObject
                        val code = json.get("code")?.asString
                        if (!it.isSuccessful || code != "Ok") {
                            RouterFailure(url.toUrl(), RouterOrigin.Offboard,
                                    json.get("message")?.asString ?: (code ?: it.message), it.code)
                        } else {
                            routes = json.getAsJsonArray("routes").map { route ->
                                NavigationRoute(DirectionsRoute.fromJson(route.toString()))
                            }
                            null
                        }
                    } catch (e: RuntimeException) {
                        RouterFailure(url.toUrl(), RouterOrigin.Offboard,
                                e.message ?: e.toString(), it.code, e)
                    }
                }
                mainHandler.post {
                    if (failure != null) {
                        callback.onFailure(listOf(failure), routeOptions)
                    } else {
                        callback.onRoutesReady(routes, RouterOrigin.Offboard)
                    }
                }
            }
        })
        return id
    }
}
