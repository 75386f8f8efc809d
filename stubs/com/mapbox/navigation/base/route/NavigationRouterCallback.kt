// Stand-in for com.mapbox.navigation.base.route.NavigationRouterCallback (Mapbox Navigation SDK,
// not served here): the answer of MapboxNavigation.requestRoutes, on the main thread.
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.RouteOptions

interface NavigationRouterCallback {
    fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: RouterOrigin)

    fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions)

    fun onCanceled(routeOptions: RouteOptions, routerOrigin: RouterOrigin)
}
