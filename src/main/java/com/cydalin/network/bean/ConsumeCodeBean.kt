/*
 * Mutable data holder pairing a pid with a feature_code string.
 */
package com.cydalin.network.bean

data class ConsumeCodeBean(
    var pid: Int,
    var feature_code: String
)
