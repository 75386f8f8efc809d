package com.cydalin.favorite

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.socks.library.KLog
import com.cydalin.common.util.AppAnalytics
import com.cydalin.search.LatLngUtil

/**
 * All database work is posted to one background thread, so operations run one at a time in the
 * order they were posted. Search and route callbacks are invoked on that thread, not on the main
 * thread.
 */
object FavoriteHelper {
    private const val TAG = "FavoriteHelper"
    private val handlerThread = HandlerThread("collect_thread")
    private val handler: Handler

    /**
     * The thread is started once, when the object is first used, and is never quit.
     */
    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * This returns at once and reports nothing back, so callers cannot tell when the row exists.
     */
    fun collectCoordinate(context: Context, address: String, longitude: Double, latitude: Double) {
        handler.post {
            val bean = CoordinateBean(address, longitude, latitude)
            val db = FavoriteDatabase.getInstance(context)
            db.coordinateDao.insertCoordinate(bean)
        }
    }

    fun deleteCoordinate(context: Context, address: String, longitude: Double, latitude: Double) {
        handler.post {
            val db = FavoriteDatabase.getInstance(context)
            db.coordinateDao.deleteCoordinate(longitude, latitude, address)
        }
    }

    fun deleteCoordinateById(context: Context, id: Long) {
        handler.post {
            val db = FavoriteDatabase.getInstance(context)
            db.coordinateDao.deleteCoordinateById(id)
        }
    }

    /**
     * Empty input returns every saved coordinate. The try only covers the parsing done on the
     * calling thread. Exceptions thrown inside posted blocks never reach onError.
     */
    fun searchCoordinate(context: Context, inputValue: String, callback: SearchCallback<List<CoordinateBean>>) {
        try {
            if (inputValue.isEmpty()) {
                handler.post {
                    val db = FavoriteDatabase.getInstance(context)
                    val coordinates = db.coordinateDao.allCoordinate

                    callback.onResult(coordinates)
                }
                return
            }
            val latLngAddress = LatLngUtil.getLatLng(inputValue)
            // Input counts as an address when no coordinate text can be extracted, or when the
            // input itself does not pass isLatLng.
            val inputAddress = latLngAddress.isEmpty() || !LatLngUtil.isLatLng(inputValue)
            KLog.d(TAG, "check is inputAddress = $inputAddress  and inputValue = $inputValue")
            KLog.d(TAG, "searchEngine latLngAddress = $latLngAddress")
            if (inputAddress) {
                handler.post {
                    val db = FavoriteDatabase.getInstance(context)
                    val coordinates = db.coordinateDao.getCoordinateByAddress(inputValue)

                    callback.onResult(coordinates)

                    val result = if (coordinates.isEmpty()) "No" else "Yes"
                    AppAnalytics.getInstance().collect("VLA_Favorite_Search_Click_Edit",
                        "VLA_Edit_Type", "Address",
                        "VLA_Search_Type", "Coordinate_Records",
                        "Result", result)
                }
            } else {
                // The extracted text is latitude first, then longitude. For example, "31.2, 121.5"
                // gives latitude 31.2 and longitude 121.5. A missing comma or a non-numeric part
                // throws here, which ends in onError.
                val index = latLngAddress.indexOf(',')
                val latitudeStr = latLngAddress.substring(0, index)
                val latitude = latitudeStr.trim().toDouble()
                val longitudeStr = latLngAddress.substring(index + 1, latLngAddress.length)
                val longitude = longitudeStr.trim().toDouble()
                handler.post {
                    val db = FavoriteDatabase.getInstance(context)
                    val coordinates = db.coordinateDao.getCoordinateBy(longitude, latitude)

                    callback.onResult(coordinates)

                    val result = if (coordinates.isEmpty()) "No" else "Yes"
                    AppAnalytics.getInstance().collect("VLA_Favorite_Search_Click_Edit",
                        "VLA_Edit_Type", "Coord",
                        "VLA_Search_Type", "Coordinate_Records",
                        "Result", result)
                }
            }
        } catch (e: Throwable) {
            KLog.e(e)
            callback.onError()
        }
    }

    /**
     * Routes shorter than 1.0 or with no points are dropped silently, and the callback is never
     * invoked for them.
     */
    fun collectRoute(context: Context, isSingle: Boolean, speedType: Int, distance: Double,
                     firstAddress: String, lastAddress: String, pointList: List<Point>,
                     callback: (id:Long)->Unit) {
        if (distance < 1.0 || pointList.isEmpty()) {
            return
        }
        handler.post {
            val bean = RouteBean()
            bean.first_address = firstAddress
            bean.last_address = lastAddress
            // 1 = single-stop route, 2 = multi-stop route
            bean.moveType = if (isSingle) 1 else 2
            bean.speedType = speedType
            bean.distance = distance

            val listBean = ArrayList<FavoriteItemPointBean>()
            for (item in pointList) {
                // Points are stored as longitude/latitude pairs in the list's order.
                listBean.add(FavoriteItemPointBean(item.longitude(), item.latitude()))
            }
            // The points are saved as a JSON string in one field rather than as separate rows.
            bean.pointList = Gson().toJson(listBean)

            val db = FavoriteDatabase.getInstance(context)
            val result = db.routeDao.insertRoute(bean)

            // This receives the value returned by insertRoute, on the background thread.
            callback.invoke(result)
        }
    }

    fun deleteRouteById(context: Context, id: Long) {
        handler.post {
            val db = FavoriteDatabase.getInstance(context)
            db.routeDao.deleteRouteById(id)
        }
    }

    /**
     * Empty input returns every saved route. As in searchCoordinate, only caller-thread failures
     * reach onError.
     */
    fun searchRoute(context: Context, inputValue: String, callback: SearchCallback<List<RouteBean>>) {
        try {
            if (inputValue.isEmpty()) {
                handler.post {
                    val db = FavoriteDatabase.getInstance(context)
                    val routes = db.routeDao.allRoute

                    callback.onResult(routes)
                }
                return
            }
            val latLngAddress = LatLngUtil.getLatLng(inputValue)
            val inputAddress = latLngAddress.isEmpty() || !LatLngUtil.isLatLng(inputValue)
            KLog.d(TAG, "check is inputAddress = $inputAddress  and inputValue = $inputValue")
            KLog.d(TAG, "searchEngine latLngAddress = $latLngAddress")
            if (inputAddress) {
                handler.post {
                    val db = FavoriteDatabase.getInstance(context)
                    val routes = db.routeDao.getRouteByAddress(inputValue)

                    callback.onResult(routes)

                    val result = if (routes.isEmpty()) "No" else "Yes"
                    AppAnalytics.getInstance().collect("VLA_Favorite_Search_Click_Edit",
                        "VLA_Edit_Type", "Address",
                        "VLA_Search_Type", "Route_Collection",
                        "Result", result)
                }
            } else {
                // pointList holds Gson's {"longitude":..,"latitude":..} objects, longitude first,
                // so the typed "lat,lng" is turned into that form before the LIKE match.
                val index = latLngAddress.indexOf(',')
                val point = FavoriteItemPointBean(latLngAddress.substring(index + 1).trim().toDouble(),
                    latLngAddress.substring(0, index).trim().toDouble())
                handler.post {
                    val db = FavoriteDatabase.getInstance(context)
                    val routes = db.routeDao.getRouteBy(Gson().toJson(point).trim('{', '}'))

                    callback.onResult(routes)

                    val result = if (routes.isEmpty()) "No" else "Yes"
                    AppAnalytics.getInstance().collect("VLA_Favorite_Search_Click_Edit",
                        "VLA_Edit_Type", "Coord",
                        "VLA_Search_Type", "Route_Collection",
                        "Result", result)
                }
            }
        } catch (e: Throwable) {
            KLog.e(e)
            callback.onError()
        }
    }
}
