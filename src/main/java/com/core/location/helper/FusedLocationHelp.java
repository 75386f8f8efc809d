/*
 * Puts the Play-services fused helper and the platform helper behind one started flag, with both
 * sharing the caller's callback. Start always asks the fused helper first. It then checks the
 * device location settings asynchronously and adds the platform helper only when that check fails.
 * Stop stops whichever helper says it is running. A last-known lookup also runs the settings
 * check, and the result picks which helper answers.
 */
package com.core.location.helper;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;

public class FusedLocationHelp extends BaseLocationHelper {
    public final String TAG = "Location_Help_Fused";

    private Context mContext;
    private GoogleLocationHelper mGoogleLocationHelper;
    private AndroidLocationHelper mAndroidLocationHelper;
    private LocationSettingHelp mSettingHelp;
    /**
     * This wrapper's own flag is set on start even if the fused helper returned early for lack of
     * permission.
     */
    private boolean isStart = false;

    public FusedLocationHelp(Context context, LocationHelperCallback callback) {
        mContext = context;
        mSettingHelp = new LocationSettingHelp();
        mGoogleLocationHelper = new GoogleLocationHelper(mContext, callback);
        mAndroidLocationHelper = new AndroidLocationHelper(mContext, callback);
    }

    @Override
    public void startLocationUpdates() {
        if (!isStart) {
            isStart = true;
            mGoogleLocationHelper.startLocationUpdates();
            // The platform helper starts only on a failed check, next to the fused request already
            // made, and only if no stop came during the check. Both may then feed the same callback.
            mSettingHelp.checkLocationSetting(mContext,(success,errorMessage)->{
                if(!success && isStart){
                    mAndroidLocationHelper.startLocationUpdates();
                }
            });

        }
    }

    public void setLocationRequest(LocationRequest locationRequest) {
        // Replaces the fused helper's request, which takes effect on its next start; the platform
        // helper keeps its 10-second interval.
        mGoogleLocationHelper.setLocationRequest(locationRequest);
    }

    /**
     * 停止位置更新
     */
    public void stopLocationUpdates() {
        // The flag is cleared first, so a settings check still pending from start sees false and
        // does not start the platform helper.
        isStart = false;
        if (mGoogleLocationHelper.isStart()) {
            mGoogleLocationHelper.stopLocationUpdates();
        }
        if (mAndroidLocationHelper.isStart()) {
            mAndroidLocationHelper.stopLocationUpdates();
        }
    }

    @Override
    public void getLastKnownLocation() {
        // Asynchronous: the fix, if any, arrives later through the callback's onLastKnownLocation,
        // and nothing arrives when no fix is cached.
        mSettingHelp.checkLocationSetting(mContext,(success,errorMessage)->{
            if(success){
                mGoogleLocationHelper.getLastKnownLocation();
            }else {
                mAndroidLocationHelper.getLastKnownLocation();

            }
        });
    }

    @Override
    public boolean isStart() {
        return isStart;
    }
}
