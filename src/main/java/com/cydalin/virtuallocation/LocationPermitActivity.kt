/*
 * Sends the user to this app's system settings page to grant fine-location permission. When they
 * come back it checks the permission again. If granted, the screen closes; otherwise it stays open
 * so they can retry or close it. The static check in the companion object can also be used without
 * an instance.
 */
package com.cydalin.virtuallocation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.util.AppAnalytics
import com.cydalin.virtuallocation.databinding.ActivityLocationPermitBinding

class LocationPermitActivity: BaseViewBindingActivity<ActivityLocationPermitBinding>() {

    companion object{

        fun isGrantedLocationPermit(context: Context):Boolean{
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }


    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. The result code is ignored; only the live permission state
     * decides whether to close.
     */
    private val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if(isGrantedLocationPermit(this)) {
            finish()
        }
    }

    override fun getViewBinding(): ActivityLocationPermitBinding {
        return ActivityLocationPermitBinding.inflate(layoutInflater)
    }

    override fun initData() {
        AppAnalytics.getInstance().collect("VLA_Open_Location_Service_Permission")
    }

    override fun initListeners() {
        binding.ivClose.setOnClickListener { finish() }
        binding.btn2Setting.setOnClickListener { toSetting() }
    }

    override fun initViews() {
    }

    private fun toSetting(){
        AppAnalytics.getInstance().collect("VLA_Open_Location_Service_Permission_Click_Go_To_Settings")
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI makes the settings screen open on this app's own details page.
        intent.data = Uri.parse("package:$packageName")
        intentActivityResultLauncher.launch(intent)
    }


}
