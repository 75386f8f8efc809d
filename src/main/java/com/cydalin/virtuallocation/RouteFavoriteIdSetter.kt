/*
 * A callback that stores each received id as the activity's routeFavoriteId.
 */
package com.cydalin.virtuallocation

class RouteFavoriteIdSetter(private val activity: VLMainActivity) :
    Function1<Long, Unit> {
    override fun invoke(id: Long) {
        activity.routeFavoriteId = id
    }
}
