/*
 * Play-services back end built on a FusedLocationProviderClient. It has a default 10 s / 5 s
 * high-accuracy request that callers may replace, and one LocationCallback that passes every
 * non-null fix in each batch to the current LocationHelperCallback. Start registers that callback
 * on the main looper once permission is granted, and stop removes it. getLastKnownLocation asks
 * the client for its cached fix and answers asynchronously.
 */
package com.core.location.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.socks.library.KLog;

import java.util.List;

public class GoogleLocationHelper extends BaseLocationHelper {
    public final String TAG = "Location_Help_Google";
    private FusedLocationProviderClient fusedLocationClient;
    private Context context;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private LocationHelperCallback mCallback;
    private boolean isStart = false;

    /**
     * This constructor leaves mCallback null, so fixes are dropped until setLocationHelperCallback
     * is called.
     */
    public GoogleLocationHelper(Context context) {
        this.context = context;
        // Uses an Activity-bound client when given an Activity, otherwise one built from the plain
        // context.
        if (context instanceof Activity) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient((Activity) context);
        } else {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        }
        createLocationRequest();
        createLocationCallBack();
    }

    public GoogleLocationHelper(Context context, LocationHelperCallback callback) {
        this.context = context;
        mCallback = callback;
        if (context instanceof Activity) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient((Activity) context);
        } else {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        }
        createLocationRequest();
        createLocationCallBack();
    }

    public void setLocationHelperCallback(LocationHelperCallback callback){
        mCallback = callback;
    }

    public void setLocationRequest(LocationRequest locationRequest){
        // The request is read at start, so a replacement takes effect on the next start, not on
        // running updates.
        this.locationRequest = locationRequest;
    }

    private void createLocationCallBack() {
        // Built once: the same instance must be passed to both requestLocationUpdates and
        // removeLocationUpdates for stop to undo start.
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    List<Location> locations = locationResult.getLocations();
                    // One result can batch several fixes; each non-null one is passed on in order.
                    for (Location location : locations) {
                        if (location != null) {
                            if (mCallback != null) {
                                mCallback.onLocationChanged(location);
                            }
                        }
                    }

                }
            };
        }
    }

    private void createLocationRequest() {
        // Updates about every 10000 ms, but the fused provider may deliver as often as every 5000
        // ms when faster fixes are available.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(FAST_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    @Override
    public void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // This check comes after the permission check, so a start refused for lack of permission
        // leaves isStart false and can be retried.
        if (isStart) {
            return;
        }
        KLog.d(TAG, "Fused_PROVIDER startLocationUpdates");
        isStart = true;
        // Using the main looper means fixes reach the callback on the UI thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    @Override
    public boolean isStart() {
        return isStart;
    }


    @Override
    public void stopLocationUpdates() {
        KLog.d(TAG, "Fused_PROVIDER stopLocationUpdates");
        // Clears the flag and unregisters the callback even if updates were never started.
        isStart = false;
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void getLastKnownLocation() {
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // 获取最后已知位置
        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {

            if (location != null) {
                if (mCallback != null) {
                    mCallback.onLastKnownLocation(location);
                }
            }
        });
    }
}
