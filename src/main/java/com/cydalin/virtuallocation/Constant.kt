/*
 * Shared string values: a default place name, the text "null", and three key names.
 */
package com.cydalin.virtuallocation

object Constant {
    const val defaultPlace = "New York"
    const val nullString = "null"
    const val KEY_ROUTE_BEAN = "route_bean"
    const val KEY_IS_ROUTE = "is_route"
    const val KEY_COORDINATE_BEAN = "coordinate_bean"
}
