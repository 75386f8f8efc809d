// Stand-in for com.mapbox.navigation.base.route.RouterFailure (Mapbox Navigation SDK, not served
// here): why a route request failed.
package com.mapbox.navigation.base.route

import java.net.URL

data class RouterFailure(
    val url: URL,
    val routerOrigin: RouterOrigin,
    val message: String,
    val code: Int? = null,
    val throwable: Throwable? = null
)
