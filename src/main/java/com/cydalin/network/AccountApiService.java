/*
 * Retrofit declarations of the account, e-mail code and support-desk endpoints, each returning an
 * RxJava Observable of the shared ResponseBean envelope. Paths that start with a slash resolve
 * against the host the service was built with. The support-desk calls carry the full FEEDBACK_HOST
 * address, so they go there whatever that base host is. Query maps add URL parameters, and bodies
 * are sent exactly as the caller built them.
 */
package com.cydalin.network;

import com.cydalin.network.bean.AutoLoginBean;
import com.cydalin.network.bean.OssCredentialBean;
import com.cydalin.network.bean.ResponseBean;
import com.cydalin.network.bean.UserBean;
import com.cydalin.network.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Accounts, tokens, e-mail codes and the support desk (HostChecker.getAccountService).
 */
public interface AccountApiService {

    /** Requests to this host carry the feedback token (GlobalHeaderProvider). */
    String FEEDBACK_HOST = "https://api.feedback-host.example/";

    /** grant_type client_credentials, password (username, password) or refresh_token. */
    @POST("/v1/oauth/token")
    Observable<ResponseBean<UserBean>> userClientToken(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("/v1/accounts")
    Observable<ResponseBean<UserInfoBean>> userAccount(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("/v1/oauth/auto-login")
    Observable<ResponseBean<AutoLoginBean>> requestAutoLogin(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * Both e-mail code calls leave data untyped as Object, so the converter hands back whatever
     * JSON shape the server sends.
     */
    @POST("/v1/captcha/email")
    Observable<ResponseBean<Object>> emailCaptcha(@Body RequestBody body);

    @POST("/v1/captcha/email/validate")
    Observable<ResponseBean<Object>> emailCaptchaValidate(@Body RequestBody body);

    @POST("/v1/accounts/delete")
    Observable<ResponseBean<Object>> deleteAccount(@Body RequestBody body);

    @POST("/v1/oauth/logout")
    Observable<ResponseBean<Object>> userLogout();

    @GET(FEEDBACK_HOST + "v1/tickets/fields")
    Observable<ResponseBean<Object>> requestFeedbackDynamic(@QueryMap Map<String, String> map);

    /**
     * The credential returned here is what OssProxy signs its uploads with.
     */
    @GET(FEEDBACK_HOST + "v1/oss/credential")
    Observable<ResponseBean<OssCredentialBean>> requestOssCredential(@QueryMap Map<String, String> map);

    @POST(FEEDBACK_HOST + "v1/tickets")
    Observable<ResponseBean<Object>> postFeedback(@QueryMap Map<String, String> map, @Body RequestBody body);
}
