// Stand-in for com.mapbox.navigation.base.extensions (Mapbox Navigation SDK, not served here):
// the RouteOptions.Builder defaults that navigation requests use.
package com.mapbox.navigation.base.extensions

import android.content.Context
import com.mapbox.api.directions.v5.models.RouteOptions
import java.util.Locale

/** Sets the routing profile ("driving-traffic", "driving", "walking", "cycling"). */
fun RouteOptions.Builder.applyDefaultNavigationOptions(
    profile: String = "driving-traffic"
): RouteOptions.Builder = profile(profile)

/** Language of the device's locale; metric or imperial units by its country. */
fun RouteOptions.Builder.applyLanguageAndVoiceUnitOptions(context: Context): RouteOptions.Builder {
    val locale: Locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
    val imperial = locale.country in setOf("US", "LR", "MM", "GB")
    return language(locale.language).voiceUnits(if (imperial) "imperial" else "metric")
}
