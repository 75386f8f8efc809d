package com.cydalin.virtuallocation

import android.app.Application
import android.content.Context
import com.cydalin.event.MapTokenEvent
import com.cydalin.virtuallocation.service.MapBoxService
import com.socks.library.KLog
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the map token list (data: the list as JSON text, e.g. ["pk.a","pk.b"]) and keeps its
 * first token where BaseTokenActivity.getMapToken() reads it (preferences "mapbox_access_token");
 * without one the bundled token stays in use.
 */
object TokenApiUtil {
    private const val MAPBOX_ACCESS_TOKEN = "mapbox_access_token"

    fun requestToken(application: Application) {
        MapBoxService.Builder.getServer(application)
            .getToken()
            .subscribeOn(Schedulers.io())
            .subscribe({
                KLog.i("map token code ${it.code}")
                if (it.code == 200 && it.data != null) {
                    val token = MapTokenEvent(it.data.toString()).getToken()
                    if (!token.isNullOrEmpty()) {
                        application.getSharedPreferences(MAPBOX_ACCESS_TOKEN, Context.MODE_PRIVATE)
                            .edit().putString(MAPBOX_ACCESS_TOKEN, token).apply()
                    }
                }
            }, {
                KLog.e("map token: ${it.message}")
            })
    }
}
