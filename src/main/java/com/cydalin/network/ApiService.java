package com.cydalin.network;

import com.cydalin.common.network.BuildFactory;
import com.cydalin.network.bean.FeatureCodeBean;
import com.cydalin.network.bean.PaymentInfoBean;
import com.cydalin.network.bean.ResponseBean;
import com.cydalin.network.bean.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Orders, receipts and client error reports.
 */
public interface ApiService {

    /** body {feature_code}: the account's order state for that feature. */
    @POST("/v1/user/consume")
    Observable<ResponseBean<FeatureCodeBean>> getUserConsume(@Body RequestBody body);

    @POST("/v1/client/errors")
    Observable<ResponseBean<Object>> postClientError(@Body RequestBody body);

    /** data.email names the account a purchase token is bound to. */
    @POST("/v1/orders/google/query")
    Observable<ResponseBean<UserInfoBean>> queryUploadGooglePlayOrder(@Body RequestBody body);

    @POST("/v1/orders/receipt")
    Observable<ResponseBean<PaymentInfoBean>> postOrderReceipt(@Body RequestBody body);

    class Builder {
        public static ApiService getApiServer() {
            return BuildFactory.getInstance().create(ApiService.class, HostChecker.API_HOST);
        }
    }
}
