/*
 * Keeps at most one red target marker and one blue start marker on a map, both through a single
 * point annotation manager. Setting either marker deletes its previous annotation before creating
 * the new one. Only the target can be cleared. Both icons are rendered once, as 24dp square
 * bitmaps.
 */
package com.cydalin.virtuallocation

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.cydalin.util.DensityUtil
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

/**
 * The map's two markers: the red target point and the blue start point. Setting one replaces its
 * previous marker.
 */
class AnnotationToMapHelp(context: Context, mapView: MapView) {

    private val manager = mapView.annotations.createPointAnnotationManager()
    private val redIcon = icon(context, R.drawable.drawer_red_marker)
    private val blueIcon = icon(context, R.drawable.drawer_blue_marker)

    var targetValue: PointAnnotation? = null
        private set

    var sourceValue: PointAnnotation? = null
        private set

    fun setTarget(lng: Double, lat: Double) {
        targetValue = mark(targetValue, redIcon, lng, lat)
    }

    fun setSource(lng: Double, lat: Double) {
        sourceValue = mark(sourceValue, blueIcon, lng, lat)
    }

    fun clearTarget() {
        targetValue?.let { manager.delete(it) }
        targetValue = null
    }

    /**
     * Deleting before creating keeps one annotation per role. The returned annotation is what
     * setTarget and setSource store for the next replacement.
     */
    private fun mark(old: PointAnnotation?, icon: Bitmap, lng: Double, lat: Double): PointAnnotation {
        old?.let { manager.delete(it) }
        return manager.create(PointAnnotationOptions().withPoint(Point.fromLngLat(lng, lat)).withIconImage(icon))
    }

    private fun icon(context: Context, res: Int): Bitmap {
        val size = DensityUtil.dip2px(context, 24f)
        // The !! throws if the drawable cannot be loaded.
        return AppCompatResources.getDrawable(context, res)!!.toBitmap(size, size)
    }
}
