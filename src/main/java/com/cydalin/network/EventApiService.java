/*
 * Retrofit interface for fetching activity info as an Observable of a wrapped EventBean.
 */
package com.cydalin.network;

import com.cydalin.network.bean.EventBean;
import com.cydalin.network.bean.ResponseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface EventApiService {

    /**
     * 活动信息
     */
    @GET("/new-api/v1/activity")
    Observable<ResponseBean<EventBean>> requestActivity();

    class Builder{
        /**
         * Builds the service through BuildFactory against a fixed host, passing null as the first
         * argument.
         */
        public static EventApiService getApiServer() {
            return BuildFactory.getInstance()
                    .create(null, EventApiService.class, "https://api.service-host.example");
        }

    }
}
