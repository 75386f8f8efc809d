// Stand-in for the Mapbox Maps SDK's point annotations (com.mapbox.maps.plugin.annotation.generated:
// PointAnnotationManager, PointAnnotationOptions, PointAnnotation; not served here): markers at a
// point with an icon, kept in a list that the stand-in MapView draws.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import android.view.View
import com.mapbox.geojson.Point
import java.util.concurrent.CopyOnWriteArrayList

class PointAnnotationManager internal constructor(private val mapView: View) {
    private val list = CopyOnWriteArrayList<PointAnnotation>()

    val annotations: List<PointAnnotation>
        get() = list

    fun create(options: PointAnnotationOptions): PointAnnotation {
        val annotation = PointAnnotation(options.point ?: Point.fromLngLat(0.0, 0.0), options.iconImage)
        list.add(annotation)
        mapView.invalidate()
        return annotation
    }

    fun delete(annotation: PointAnnotation) {
        list.remove(annotation)
        mapView.invalidate()
    }
}

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImage: Bitmap? = null
        private set

    fun withPoint(point: Point): PointAnnotationOptions = apply { this.point = point }

    fun withIconImage(iconImage: Bitmap): PointAnnotationOptions = apply { this.iconImage = iconImage }
}

class PointAnnotation internal constructor(var point: Point, var iconImage: Bitmap?) {
    override fun toString() = "PointAnnotation(point=${point.longitude()},${point.latitude()})"
}
