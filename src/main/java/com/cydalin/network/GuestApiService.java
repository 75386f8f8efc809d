/*
 * Retrofit interface for guest accounts: creating a temporary user, binding a guest to an account,
 * and restoring a subscription. Each call returns an Observable of a ResponseBean wrapper. Builder
 * creates the implementation through the BuildFactory singleton for a fixed host.
 */
package com.cydalin.network;

import com.cydalin.common.network.BuildFactory;
import com.cydalin.network.bean.ResponseBean;
import com.cydalin.network.bean.UserBean;
import com.cydalin.network.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface GuestApiService {

    /**
     * Query parameters come from the map and the payload from the raw body, so the caller builds
     * both.
     */
    @POST("/v1/temp-user")
    Observable<ResponseBean<UserBean>> guestLogin(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("/v1/bind-user")
    Observable<ResponseBean<UserInfoBean>> guestBindAccount(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * Unlike the other two calls, this one takes only a body, with no query map.
     */
    @POST("/v1/subscription/recover")
    Observable<ResponseBean<UserInfoBean>> postPaymentNotify(@Body RequestBody body);

    class Builder {
        public static GuestApiService getApiServer() {
            return BuildFactory.getInstance()
                    .create(GuestApiService.class, "https://api.service-host.example");
        }
    }
}
