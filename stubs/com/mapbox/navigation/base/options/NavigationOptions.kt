// Stand-in for com.mapbox.navigation.base.options.NavigationOptions (Mapbox Navigation SDK, not
// served here): the context and access token MapboxNavigation works with.
package com.mapbox.navigation.base.options

import android.content.Context

class NavigationOptions private constructor(
    val applicationContext: Context,
    val accessToken: String?
) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext
        private var accessToken: String? = null

        fun accessToken(accessToken: String?): Builder = apply { this.accessToken = accessToken }

        fun build(): NavigationOptions = NavigationOptions(applicationContext, accessToken)
    }
}
