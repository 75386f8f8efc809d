package com.cydalin.search

/**
 * One row of SearchAllActivity's result list.
 */
data class MySearchResult(
    val name: String,
    val fullAddress: String?,
    val lat: Double,
    val lng: Double
)
