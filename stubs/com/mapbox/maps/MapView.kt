// Stand-in for the Mapbox Maps SDK's map (com.mapbox.maps: MapView, MapboxMap, CameraOptions,
// CameraState, ScreenCoordinate; the SDK is a GL renderer and is not served here). A plain View: it
// keeps the camera (centre and zoom), turns a tap into the lat/lng under it with the Web Mercator
// projection (512 px tiles) and hands it to the map-click listeners, and draws the point
// annotations' icons over a plain background. No tiles, no network.
package com.mapbox.maps

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val mapboxMap = MapboxMap(this)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /** The annotation managers created on this map; drawn in onDraw. */
    val annotations = AnnotationPlugin(this)

    init {
        setWillNotDraw(false)
        setBackgroundColor(0xFFE6ECEF.toInt())
    }

    fun getMapboxMap(): MapboxMap = mapboxMap

    /** A tap (down and up without moving past the touch slop) is a click at the point under it. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> if (abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop) {
                mapboxMap.click(mapboxMap.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble())))
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (manager in annotations.managers) {
            for (annotation in manager.annotations) {
                val icon = annotation.iconImage ?: continue
                val pixel = mapboxMap.pixelForCoordinate(annotation.point)
                canvas.drawBitmap(icon, pixel.x.toFloat() - icon.width / 2f, pixel.y.toFloat() - icon.height, null)
            }
        }
    }
}

class MapboxMap internal constructor(private val view: View) {
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()

    val cameraState: CameraState
        get() = CameraState(center, zoom)

    /** Moves the camera; unset options keep their value. */
    fun setCamera(options: CameraOptions) {
        options.center?.let { center = it }
        options.zoom?.let { zoom = it }
        view.invalidate()
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    /** The view pixel where the point is drawn, the camera centre being the view's centre. */
    fun pixelForCoordinate(point: Point): ScreenCoordinate {
        val size = worldSize()
        return ScreenCoordinate(
            worldX(point.longitude(), size) - worldX(center.longitude(), size) + view.width / 2.0,
            worldY(point.latitude(), size) - worldY(center.latitude(), size) + view.height / 2.0
        )
    }

    /** The point drawn at the view pixel. */
    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val size = worldSize()
        val x = pixel.x - view.width / 2.0 + worldX(center.longitude(), size)
        val y = pixel.y - view.height / 2.0 + worldY(center.latitude(), size)
        val lng = x / size * 360.0 - 180.0
        val lat = Math.toDegrees(atan(sinh(PI * (1 - 2 * y / size))))
        return Point.fromLngLat(lng, lat)
    }

    /** Listeners are asked in order until one handles the click. */
    internal fun click(point: Point) {
        for (listener in clickListeners) {
            if (listener.onMapClick(point)) {
                break
            }
        }
    }

    private fun worldSize() = 512.0 * 2.0.pow(zoom)

    private fun worldX(lng: Double, size: Double) = (lng + 180.0) / 360.0 * size

    private fun worldY(lat: Double, size: Double): Double {
        val s = sin(Math.toRadians(lat))
        return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * size
    }
}

class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }

        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }

        fun build() = CameraOptions(center, zoom)
    }
}

class CameraState(val center: Point, val zoom: Double)

class ScreenCoordinate(val x: Double, val y: Double)
