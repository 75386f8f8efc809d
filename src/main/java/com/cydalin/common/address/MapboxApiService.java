/*
 * Retrofit interface for Mapbox reverse geocoding; Builder.getApiServer builds an implementation
 * through BuildFactory against MAPBOX_HOST.
 */
package com.cydalin.common.address;

import com.cydalin.common.network.BuildFactory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MapboxApiService {
    String MAPBOX_HOST = "https://api.mapbox.com/";

    /**
     * The path takes longitude before latitude; the token and result count go as query parameters.
     */
    @GET("/geocoding/v5/mapbox.places/{longitude},{latitude}.json")
    Call<MapBoxQueryAddressBean> getAddress(@Path("longitude") String longitude, @Path("latitude")String latitude,
                                            @Query("access_token") String token,    @Query("limit") int limit) ;

    class Builder{
        public static MapboxApiService getApiServer() {
            return BuildFactory.getInstance().create(MapboxApiService.class, MAPBOX_HOST);
        }
    }
}
