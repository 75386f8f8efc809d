package com.cydalin.virtuallocation

/**
 * Speeds of rgModeChoose (rbWalk, rbCycle, rbRide, rbCar), in metres per second: the presenter
 * moves this far once a second. A saved route's speedType is the ordinal.
 */
enum class MoveSpeed(val speed: Double) {
    WALK(1.5),
    CYCLE(5.0),
    RIDE(12.0),
    CAR(20.0);

    companion object {
        @JvmStatic
        fun getSpeed(speedType: Int): Double {
            return values().getOrElse(speedType) { WALK }.speed
        }
    }
}
