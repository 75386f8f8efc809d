/*
 * Declares two Retrofit endpoints that each emit a ResponseBean, plus a Builder that asks
 * BuildFactory for an implementation bound to a Context, returning null when the context is null.
 */
package com.cydalin.virtuallocation.service;

import android.content.Context;

import com.cydalin.network.BuildFactory;
import com.cydalin.network.bean.ResponseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/***
 * MapBox 服务接口
 */
public interface MapBoxService {
    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base address.
     */
    @GET("/manager/v1/location-info")
    Observable<ResponseBean> getToken();


    @POST("/manager/v1/vl-app-trial")
    Observable<ResponseBean> getTryTimes(@Body RequestBody body);

    class Builder {
        public static MapBoxService getServer(Context context) {
            if (context == null) {
                return null;
            }
            return BuildFactory.getInstance()
                    .create(context, MapBoxService.class, "https://imei-api.example/");
        }
    }
}
