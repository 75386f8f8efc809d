/*
 * Supplies subclasses with a map access token read from a private SharedPreferences file, falling
 * back to the string resource when nothing is stored. setMapToken persists a replacement.
 * startActivityAndFinish opens another token activity and closes this one.
 */
package com.cydalin.base

import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import com.socks.library.KLog
import com.cydalin.virtuallocation.R

/**
 * Used both as the preferences file name and as the key inside it.
 */
private const val MAPBOX_ACCESS_TOKEN = "mapbox_access_token"

abstract class BaseTokenActivity : AppCompatActivity() {

    /**
     * Lazy, so the preferences are opened on first use rather than during construction.
     */
    private val sp: SharedPreferences by lazy { getSharedPreferences(MAPBOX_ACCESS_TOKEN, MODE_PRIVATE) }

    private fun getCacheMapToken(): String {
        return sp.getString(MAPBOX_ACCESS_TOKEN, "") ?: ""
    }

    protected fun getMapToken(): String {
        return try {
            // An empty stored value, including the case where nothing was ever saved, yields the
            // string resource.
            getCacheMapToken().ifEmpty { getString(R.string.mapbox_access_token) }
        } catch (e: Throwable) {
            getString(R.string.mapbox_access_token)
        }
    }

    protected fun setMapToken(mapToken: String) {
        // apply() writes to disk in the background, but a getMapToken() right afterwards already
        // sees the new value.
        sp.edit()?.putString(MAPBOX_ACCESS_TOKEN, mapToken)?.apply()
    }


    fun <ACTIVITY : BaseTokenActivity> startActivityAndFinish(clazz: Class<ACTIVITY>) {
        try {
            startActivity(Intent(this, clazz))
            // Reached only if startActivity did not throw, so a failed launch leaves this activity
            // open.
            finish()
        } catch (
            e: Exception
        ) {
            e.printStackTrace()
            KLog.e(e.message)
        }

    }

}
