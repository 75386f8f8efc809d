// Stand-in for com.mapbox.navigation.base.route.RouterOrigin (Mapbox Navigation SDK, not served
// here): where a route came from; the stand-in router only fetches from the directions server.
package com.mapbox.navigation.base.route

sealed class RouterOrigin {
    object Offboard : RouterOrigin()
}
