/*
 * Turns a coordinate into a street-level or city-level address string. getAddress first scans a
 * list of recent results for an entry within 10 metres. It then falls back to the platform
 * Geocoder, and only when that gives no street address and a Mapbox token is set, to a blocking
 * Mapbox reverse-geocoding call. Points already sent to Mapbox are kept in a bounded LimitQueue so
 * that a nearby point is not queried again. Lookups that reach the end with a city part are pushed
 * to the front of the recent list, and the last country code seen is kept in SharedPreferences.
 */
package com.cydalin.common.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.cydalin.common.LimitQueue;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class AddressHelp{
    /**
     * Cache entry: the Place coordinates and address, plus the city-level string.
     */
    public static class AddressCache extends Place {
        public String cityAddress = "";
    }
    private static final String SHARE_NAME = "AddressHelp";
    private static final String SHARE_COUNTRY ="COUNTRY_CODE";
    private Context mContext;
    /**
     * Static, so one token set through setMapBoxToken serves every instance; an empty token
     * disables the Mapbox fallback.
     */
    private static String mMapToken="";
    /**
     * Distance in metres below which two points count as the same place, for both caches.
     */
    private static final int MOVE = 10;
    /**
     * Largest number of entries kept in mAddressCacheList; past it the oldest entry, at the tail,
     * is dropped.
     */
    private static final int MAX_CACHE = 100;
    /**
     * Newest first; guarded by synchronizing on the list itself.
     */
    private final List<AddressCache> mAddressCacheList = new LinkedList<>();
    /**
     * Points already sent to Mapbox, whether the request worked or failed; the 300-slot queue
     * overwrites the oldest attempt when full.
     */
    private final LimitQueue<AddressCache>  mHasMapBoxTryList = new LimitQueue<AddressCache>(300);
    private SharedPreferences mSharePreferences;

    public AddressHelp(Context context){
        mContext = context;
        mSharePreferences = mContext.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
    }

    public static void setMapBoxToken(String token){
        mMapToken = token;
    }
    /**
     * Get coordinate point address.
     *
     * @param location coordinate point in the latitude and longitude
     * @return address
     */
    public String getAddress(Location location) {
        return getAddress(location,false);
    }
    /**
     * An empty cached string counts as a miss, so an entry whose street address is empty is looked
     * up again when the street form is asked for.
     */
    public String getAddress(Location location, boolean city) {
        String address = getCacheAddress(location,city);
        if(!TextUtils.isEmpty(address)){
            return address;
        }
        return getLocationAddress(location, city);
    }
    /**
     * distanceTo gives metres, so e.g. points 8 m apart count as the same and points 12 m apart do
     * not.
     */
    public boolean isSame(Location cache ,Location location ){
        float distance = cache.distanceTo(location);
        KLog.d("distance="+distance);
        return (distance<MOVE);
    }
    /**
     * Empty until a Geocoder result has carried a country code.
     */
    public String getCountryCode(){
        return mSharePreferences.getString(SHARE_COUNTRY,"");
    }
    private String getLocationAddress(Location location, boolean city) {
        String addressString = "";
        String cityAddress="";
        String country = "";
        try {
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            // Asks for at most one result; a failed or null result is only logged by the catch
            // below, leaving the strings empty.
            List<Address> results = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            KLog.i("size=" + results.toString());
            addressString = getAddress(results, false);
            cityAddress = getAddress(results, true);
            // The country code is stored only when the Geocoder supplies one, so a blank result
            // never erases a saved code.
            if(!results.isEmpty()){
                country = results.get(0).getCountryCode();
                if (!TextUtils.isEmpty(country))
                    mSharePreferences.edit().putString(SHARE_COUNTRY, country).apply();
            }
        } catch (Exception e) {
            KLog.e("exception:"+e.toString());
        }

        if(TextUtils.isEmpty(addressString)){
            KLog.i("Mapbox token set:", !TextUtils.isEmpty(mMapToken));
            if (!TextUtils.isEmpty(mMapToken)) {
                // skip Mapbox if a query near this point was already tried
                for (AddressCache cache : mHasMapBoxTryList) {
                    Location cacheLocation = new Location("");
                    cacheLocation.setLatitude(cache.latitude);
                    cacheLocation.setLongitude(cache.longitude);
                    // A Mapbox attempt within 10 m was already made, so the method returns the
                    // empty street address at once, skipping both the request and the
                    // recent-results cache.
                    if (isSame(cacheLocation, location)) {
                        return addressString;
                    }
                }
                try {
                    // execute() runs the request synchronously on the calling thread; longitude
                    // goes first in the path.
                    Response<MapBoxQueryAddressBean> response = MapboxApiService.Builder.getApiServer().getAddress(String.valueOf(location.getLongitude()),String.valueOf(location.getLatitude()), mMapToken,1).execute();
                    MapBoxQueryAddressBean detail  = response.body();
                    KLog.i("Mapbox Address:",String.valueOf(detail));
                    // Only the first feature is used: its properties.address when present, else
                    // its text, and the same string also serves as the city-level result.
                    if(detail != null && detail.features != null && detail.features.size()>0) {
                        MapBoxPropertiesBean mapBoxPropertiesBean =detail.features.get(0).properties;
                        if(mapBoxPropertiesBean != null && !TextUtils.isEmpty(mapBoxPropertiesBean.address)){
                            addressString = mapBoxPropertiesBean.address;
                        }else {
                            addressString =  detail.features.get(0).text;
                        }
                        cityAddress = addressString;
                    }
                }catch (Throwable e){
                    KLog.i("Mapbox get Error:"+e.toString());
                    e.printStackTrace();
                }finally {
                    // Runs whether the request succeeded or threw, so a point is sent to Mapbox at
                    // most once while a nearby record stays in the queue.
                    AddressCache cache = new AddressCache();
                    cache.latitude = location.getLatitude();
                    cache.longitude = location.getLongitude();
                    cache.accuracy = location.getAccuracy();
                    cache.cityAddress = cityAddress;
                    cache.address = addressString;
                    mHasMapBoxTryList.add(cache);
                }
            }
        }

        // Only results with a city part are cached, even when the street address is empty.
        if(!TextUtils.isEmpty(cityAddress)){
            AddressCache cache = new AddressCache();
            cache.latitude = location.getLatitude();
            cache.longitude = location.getLongitude();
            cache.accuracy = location.getAccuracy();
            cache.address = addressString;
            cache.cityAddress = cityAddress;
            synchronized (mAddressCacheList) {
                mAddressCacheList.add(0, cache);
                // New entries go to the front, so removing the last element drops the oldest and
                // keeps the list at MAX_CACHE entries at most.
                if (mAddressCacheList.size() > MAX_CACHE) {
                    mAddressCacheList.remove(mAddressCacheList.size() - 1);
                }
            }
            KLog.i("addressCache="+cache.toString());
        }
        if (city){
            return cityAddress;
        }
        return addressString;
    }

    /**
     * Gets the cached address near a coordinate point.
     *
     * @param location Coordinate point in latitude and longitude
     * @param city whether to return the city address
     * @return address
     */
    public String getCacheAddress(Location location, boolean city) {
        synchronized (mAddressCacheList) {
            // Walks newest first, so the most recent entry within 10 m wins; the empty string is
            // returned when no entry is near.
            for (AddressCache cache : mAddressCacheList) {
                Location cacheLocation = new Location("");
                cacheLocation.setLatitude(cache.latitude);
                cacheLocation.setLongitude(cache.longitude);
                if (isSame(location, cacheLocation)) {
                    KLog.i("getCacheAddress", cache.address);
                    if (city){
                        return cache.cityAddress;
                    }
                    return cache.address;
                }
            }
        }
        return "";
    }

    /**
     * Builds the text from the first Address only. The city form is the sub-locality, then the
     * locality or, without one, the admin area, joined with commas.
     */
    private String getAddress(List<Address> results, boolean cityAddress) {
        StringBuilder addressBuilder = new StringBuilder();
        String featureName = "";
        if (results != null && results.size() > 0) {
            Address result = results.get(0);

            List<String> stringList = new ArrayList<>();
            if(cityAddress) {
                String locality = result.getLocality();
                String admin = result.getAdminArea();
                if(!TextUtils.isEmpty(result.getSubLocality()))
                    stringList.add(result.getSubLocality());
                if(!TextUtils.isEmpty(locality)){
                    stringList.add(locality);
                }else {
                    if(!TextUtils.isEmpty(admin)) stringList.add(admin);
                }
            }else {
                // The street form starts from the feature name, and each later part is added only
                // if the feature name does not already contain it.
                featureName = result.getFeatureName();
                if (featureName == null) {
                    featureName = "";
                }
                if (!TextUtils.isEmpty(featureName)) {
                    stringList.add(featureName);
                }

                // E.g. feature name '12' and thoroughfare 'Main St' give '12, Main St', while
                // feature name '12 Main St' skips the thoroughfare.
                if (!TextUtils.isEmpty(result.getThoroughfare()) && !featureName.contains(result.getThoroughfare()))
                    stringList.add(result.getThoroughfare());
                // fall back to other address parts when nothing was found
                if (stringList.isEmpty() && !TextUtils.isEmpty(result.getSubThoroughfare()) && !featureName.contains(result.getSubThoroughfare()))
                    stringList.add(result.getSubThoroughfare());
                if(stringList.isEmpty() && !TextUtils.isEmpty(result.getLocality()) && !featureName.contains(result.getLocality()))
                    stringList.add(result.getLocality());
                // getMaxAddressLineIndex is -1 when the Address has no lines, so address line
                // index 0 is read only when it exists.
                if (stringList.isEmpty() && result.getMaxAddressLineIndex() >= 0) {
                    stringList.add((result.getAddressLine(0)));
                }
                KLog.v("  result=" + result.toString());
            }
            addressBuilder.append(TextUtils.join(", ", stringList));
        }

        String addressString = addressBuilder.toString();
        // For the street form, prepends the feature name when the joined text lacks it.
        if (!TextUtils.isEmpty(addressString) && !cityAddress && !TextUtils.isEmpty(featureName) && !addressString.contains(featureName))
            addressString = featureName + ", " + addressString;

        return addressString;

    }

}
