package com.cydalin.virtuallocation

/**
 * What the map screen is doing with the move presenter: nothing, a one-stop route fetched from
 * navigation, or a multi-stop route along straight segments.
 */
enum class MoveMode {
    NONE,
    ONE_STOP_ROUTE,
    MULTI_STOP_ROUTE
}
