/*
 * Asks Play services whether the device location settings can serve a high-accuracy request. The
 * answer goes to a Callback as a success flag plus, on failure, the exception. Whether the context
 * is an Activity decides which settings client is used and whether a resolution dialog is
 * possible; the two-argument overload never opens the dialog. The result comes asynchronously
 * through task listeners, so callers must act inside the callback.
 */
package com.core.location.helper;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.socks.library.KLog;

public class LocationSettingHelp {
    private static final String TAG = "Location_Help_Setting";

    /**
     * This request is used only for the check, so only its priority is set.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); // 优先级 高精度
        return locationRequest;
    }

    public void checkLocationSetting(Context context, Callback callback) {
        // Passing false means a failure is reported but never resolved with a dialog.
        checkLocationSetting(context,false,callback);
    }

    public void checkLocationSetting(Context context, boolean isActivity, Callback callback) {
        // Check whether location settings are satisfied
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(createLocationRequest());
        LocationSettingsRequest locationSettingsRequest = builder.build();

        SettingsClient settingsClient;
        if (context instanceof Activity) {
            settingsClient = LocationServices.getSettingsClient((Activity) context);
        } else {
            settingsClient = LocationServices.getSettingsClient(context);
        }
        // One of the two listeners runs per check, and each calls the callback exactly once if it
        // is non-null.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        KLog.v(TAG, "onSuccess");
                        if (callback != null) {
                            callback.onResult(true, null);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The callback hears of the failure before the status code is examined, even when
                // a dialog is shown afterwards.
                if (callback != null) {
                    callback.onResult(false, e);
                }
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        KLog.e(TAG + "Location settings are not satisfied. Attempting to upgrade " + "location settings ");
                        // The dialog is offered only when the caller asked for it and the context
                        // is an Activity.
                        if (isActivity && context instanceof Activity) {
                            resolvableException(e, (Activity) context);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // The settings cannot be changed from the app, so this case is only
                        // logged.
                        String errorMessage = "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings.";
                        KLog.e(TAG, "errorMessage:" + errorMessage);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void resolvableException(Exception e, Activity activity){
        // The system dialog's result goes to the Activity's onActivityResult with request code 0;
        // errors starting it are ignored, since the callback has already reported the failure.
        if (e instanceof ResolvableApiException) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
            try {
                // Show the dialog by calling startResolutionForResult(),
                // and check the result in onActivityResult().
                ResolvableApiException resolvable = (ResolvableApiException) e;
                int REQUEST_CHECK_SETTINGS = 0;
                resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException sendEx) {
                // Ignore the error.
            } catch (ClassCastException classCastException) {
                // Ignore the error.
            }
        }
    }

    public interface Callback {
        /**
         * e is null on success.
         */
        void onResult(boolean success, Exception e);
    }
}
