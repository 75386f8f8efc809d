/*
 * Simulates travel along a line of map points, moving a current position along it once per second
 * on a main-thread coroutine. The points come from a walking route fetched through
 * MapboxNavigation, from a list and distance given by the caller, or from a list of LocationBean
 * entries. Each tick advances by currentSpeed.speed meters, crossing vertices through along, and
 * reports longitude, latitude and remaining distance to movingView. currentMoveStatus is the
 * shared state. setMoving, pauseMove and continueMove switch it between MOVING and PAUSE, while
 * quitMove sets NOT_START, which ends the loop and resets the position so the next start begins at
 * the first point.
 */
package com.cydalin.virtuallocation

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.mapbox.api.directions.v5.models.Bearing
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import com.mapbox.navigation.base.extensions.applyLanguageAndVoiceUnitOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.turf.TurfMeasurement
import com.socks.library.KLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VlMovePresenter(val mContext: Context, private val movingView: OnMoveingView) {

    /**
     * Null until setNavigation is called; while it is null fetchARoute does nothing and its
     * callback is never invoked.
     */
    private var mapboxNavigation: MapboxNavigation? = null
    var currentMode: MoveMode = MoveMode.NONE
    var currentSpeed: MoveSpeed = MoveSpeed.WALK

    /**
     * Route vertices being followed; replaced by fetchARoute, updateFavoritePoint and
     * multiMoveStart, and cleared by quitMove.
     */
    val singlePotintList = mutableListOf<Point>()
    /**
     * Decremented by the speed on every moving tick and clamped at zero, so during a move it holds
     * the meters still to go.
     */
    var distance = 0.0 // 总距离
    var currentPoint: Point? = null // 当前所在位置
    /**
     * currentPoint lies on the segment from this vertex to the next one; reaching the last index
     * means the route is finished.
     */
    var currentIndex = 0 // 当前所在位置在list中的index
    var currentMoveStatus: MoveStatus = MoveStatus.NOT_START

    private var isMoving = false
    private var moveJob: Job? = null

    fun setNavigation(navigation: MapboxNavigation) {
        this.mapboxNavigation = navigation
    }

    /**
     * Reverses only the point list; currentPoint and currentIndex keep their values.
     */
    fun reverseTargetPoint() {
        if (currentMode == MoveMode.ONE_STOP_ROUTE) {
            singlePotintList.reverse()
        }
    }

    fun fetchARoute(originPoint: Point, destination: Point, callback: OnRouteCallback? = null) {
        // Walking profile with no alternatives; the origin gets a bearing of 10 degrees with a 45
        // degree tolerance, and the destination has no bearing constraint.
        val options = RouteOptions.builder().applyDefaultNavigationOptions("walking")
                .applyLanguageAndVoiceUnitOptions(mContext)
                .coordinatesList(listOf(originPoint, destination))
                .alternatives(false)
                .bearingsList(listOf(
                        Bearing.builder()
                                .angle(10.0)
                                .degrees(45.0)
                                .build(),
                        null
                ))
                .build()
        mapboxNavigation?.requestRoutes(
                options,
                object : NavigationRouterCallback {
                    override fun onRoutesReady(
                            routes: List<NavigationRoute>,
                            routerOrigin: RouterOrigin
                    ) {
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        // Each route is re-serialized with pretty printing only for the log line
                        // below.
                        val routeJson = routes.map { gson.toJson(JsonParser.parseString(it.directionsRoute.toJson())) }
                        KLog.v("onRoutesReady income routes ready (origin: ${routerOrigin::class.simpleName}) |$routeJson")
                        if (routes.isNotEmpty()) {
                            // 获取所有需要的Point
                            val pointList = mutableListOf<Point>()
                            // Only the first route is used, and its distance seeds the
                            // remaining-distance counter.
                            distance = routes[0].directionsRoute.distance()

                            // Points are the intersection locations of the first leg's steps, in
                            // order; a missing or empty leg list yields an empty point list, which
                            // is still stored and passed to the callback.
                            routes[0].directionsRoute.legs()?.takeIf { it.isNotEmpty() }?.let { legs ->
                                legs[0].steps()?.let { steps ->
                                    for (step in steps) {
                                        step.intersections()?.let { intersections ->
                                            for (intersection in intersections) {
                                                pointList.add(intersection.location())
                                            }
                                        }
                                    }
                                }
                            }

                            KLog.d("获取到的点：$pointList")
                            singlePotintList.clear()
                            singlePotintList.addAll(pointList)
                            callback?.onRequestRoute(pointList)
                        }
                    }

                    // Failures and cancellations are only logged; the callback is not called and
                    // singlePotintList keeps its previous contents.
                    override fun onFailure(
                            reasons: List<RouterFailure>,
                            routeOptions: RouteOptions
                    ) {
                        KLog.e("onFailure income route request failed with $reasons")
                    }

                    override fun onCanceled(
                            routeOptions: RouteOptions,
                            routerOrigin: RouterOrigin
                    ) {
                        KLog.d("onCanceled income")
                    }
                }
        )
    }

    /**
     * Reads the status rather than the private isMoving field, so NOT_START after quitMove also
     * counts as not moving.
     */
    fun isMoving(): Boolean {
        return currentMoveStatus == MoveStatus.MOVING
    }

    fun setMoving(moving: Boolean) {
        currentMoveStatus = if (moving) MoveStatus.MOVING else MoveStatus.PAUSE
        isMoving = moving
    }

    fun isMoveOrPause(): Boolean {
        return currentMoveStatus == MoveStatus.MOVING || currentMoveStatus == MoveStatus.PAUSE
    }

    /**
     * The distance is taken as given, not measured from the points as multiMoveStart does.
     */
    fun updateFavoritePoint(pointList: List<Point>, distance: Double) {
        singlePotintList.clear()
        singlePotintList.addAll(pointList)
        this.distance = distance
    }

    /**
     * Uses the given locations as the route and starts moving along it.
     */
    fun multiMoveStart(list: List<LocationBean>) {
        singlePotintList.clear()
        list.forEach {
            singlePotintList.add(Point.fromLngLat(it.longitude, it.latitude))
        }
        distance = TurfMeasurement.length(singlePotintList, "meters") // 计算总长度,单位米
        singleMoveStart()
    }

    /**
     * Once per second, advances currentPoint by currentSpeed.speed meters along singlePotintList.
     */
    fun singleMoveStart() {
        setMoving(true)
        // With fewer than two points there is no segment to follow, so no loop is launched.
        if (singlePotintList.size < 2) {
            return
        }
        // A non-null currentPoint means the earlier move was not quit, so the new loop resumes
        // from it and from currentIndex instead of the first point.
        if (currentPoint == null) {
            currentPoint = singlePotintList[0]
            movingView.onCurrentPoaintChange(
                    currentPoint!!.longitude(),
                    currentPoint!!.latitude(),
                    distance
            )
            KLog.d("获取起始点:$currentPoint")
        }

        // The loop runs until quitMove sets NOT_START; while paused it keeps ticking once a second
        // but skips the update, so continueMove resumes from the same point. A new start cancels
        // the previous loop. It runs on the main thread, as quitMove does, so the two never
        // interleave.
        moveJob?.cancel()
        moveJob = GlobalScope.launch(Dispatchers.Main) {
            while (currentMoveStatus != MoveStatus.NOT_START) {
                delay(1000L)
                // Moves only while MOVING and before the last vertex; a paused tick passes without
                // change.
                if (isMoving() && singlePotintList.size > 1 && currentIndex < singlePotintList.size - 1) {
                    val dis = TurfMeasurement.distance(
                            currentPoint!!,
                            singlePotintList[currentIndex + 1],
                            "meters"
                    )  // 距离
                    // If the next vertex is at least one step away, the point moves speed meters
                    // straight toward it along the bearing.
                    if (dis >= currentSpeed.speed) {
                        val direction = TurfMeasurement.bearing(
                                currentPoint!!,
                                singlePotintList[currentIndex + 1]
                        )
                        currentPoint = TurfMeasurement.destination(
                                currentPoint!!,
                                currentSpeed.speed,
                                direction,
                                "meters"
                        )
                    } else {
                        // Otherwise the vertex is passed and the leftover meters continue through
                        // along: with speed 5 and dis 3, along walks 2 meters on from the new
                        // currentIndex and may advance currentIndex further.
                        currentIndex++
                        currentPoint = along(singlePotintList, currentSpeed.speed - dis)
                    }
                    distance -= currentSpeed.speed
                    // Clamped because the final tick can subtract more than remains.
                    if (distance < 0) {
                        distance = 0.0
                    }
                    currentPoint?.apply {
                        withContext(Dispatchers.Main) {
                            movingView.onCurrentPoaintChange(
                                    this@apply.longitude(),
                                    this@apply.latitude(),
                                    distance
                            )
                            // Reaching the last index ends the move: the view is told, then
                            // quitMove sets NOT_START, so the while condition stops the loop right
                            // after this tick.
                            if (currentIndex == singlePotintList.size - 1) {
                                movingView.onFinishMove(true)

                                // 结束移动
                                quitMove()
                            }
                        }
                    }
                }
            }
        }
    }

    fun pauseMove() {
        this.setMoving(false)
    }

    fun continueMove() {
        this.setMoving(true)
    }

    /**
     * Resetting currentPoint and currentIndex makes the next singleMoveStart begin at the first
     * point of whatever list is set then.
     */
    fun quitMove() {
        this.setMoving(false)
        this.currentMoveStatus = MoveStatus.NOT_START
        singlePotintList.clear()
        currentPoint = null
        currentIndex = 0
    }

    /**
     * Walks forward from currentIndex, summing segment lengths until they reach distance, then
     * returns the point that far along and sets currentIndex to the vertex before it. Callers pass
     * a positive distance, so the first pass either adds a segment or stops at the last vertex
     * before coords[i - 1] is ever read.
     */
    private fun along(coords: List<Point>, distance: Double): Point {
        var travelled = 0.0
        var i = currentIndex
        while (i < coords.size) {
            // Distance left over at the last vertex clamps the result to the route's end.
            if (distance >= travelled && i == coords.size - 1) {
                break
            } else if (travelled >= distance) {
                // overshot is zero or negative: the amount by which the summed length passed the
                // target.
                val overshot = distance - travelled
                if (overshot == 0.0) {
                    currentIndex = i
                    return coords[i]
                } else {
                    // Reversing the bearing from coords[i] to coords[i-1] gives the segment's
                    // forward direction, so the negative overshot moves back from coords[i] toward
                    // coords[i-1]. With segments of 3 and 4 meters and distance 5, travelled
                    // reaches 7 and overshot is -2, so the point lands 3 meters past the middle
                    // vertex, which becomes currentIndex.
                    val direction = TurfMeasurement.bearing(coords[i], coords[i - 1]) - 180
                    currentIndex = i - 1
                    return TurfMeasurement.destination(coords[i], overshot, direction, "meters")
                }
            } else {
                travelled += TurfMeasurement.distance(coords[i], coords[i + 1], "meters")
            }
            i++
        }
        currentIndex = coords.size - 1
        return coords[coords.size - 1]
    }
}
