/*
 * A no-argument callback that runs the activity's initNavigation when invoked.
 */
package com.cydalin.virtuallocation

class MapboxNavigationFunction(private val activity: VLMainActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.initNavigation()
    }
}
