package com.cydalin.virtuallocation

/**
 * One point of the move list (TopPointAdapter rows, VlMovePresenter.multiMoveStart).
 */
class LocationBean(
    var latitude: Double,
    var longitude: Double,
    var address: String,
    var isCollect: Boolean = false,
    var isMyLocation: Boolean = false
)
