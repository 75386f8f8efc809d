// Stand-in for com.mapbox.maps.plugin.annotation.AnnotationPlugin (Mapbox Maps SDK, not served
// here): makes the point-annotation managers whose markers the stand-in MapView draws.
package com.mapbox.maps.plugin.annotation

import android.view.View
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import java.util.concurrent.CopyOnWriteArrayList

class AnnotationPlugin(private val mapView: View) {
    internal val managers = CopyOnWriteArrayList<PointAnnotationManager>()

    fun createPointAnnotationManager(): PointAnnotationManager {
        return PointAnnotationManager(mapView).also { managers.add(it) }
    }
}
