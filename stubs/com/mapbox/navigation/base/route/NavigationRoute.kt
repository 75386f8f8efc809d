// Stand-in for com.mapbox.navigation.base.route.NavigationRoute (Mapbox Navigation SDK, not
// served here): a route as the router returns it.
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.DirectionsRoute

class NavigationRoute(val directionsRoute: DirectionsRoute)
