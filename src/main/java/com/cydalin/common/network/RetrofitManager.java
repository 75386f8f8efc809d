/*
 * Builds Retrofit builders that all share one lazily created OkHttp client, whose two interceptors
 * run on every call. The header interceptor adds fixed client headers and lets an optional
 * HeaderProvider replace any of them. It then signs the request: query parameters, a timestamp and
 * the body go into a map, a vc value is derived from that map with the static app key and secret,
 * and the URL is rewritten through HostChecker. The error interceptor logs the exchange, buffers
 * the response text, and reports the status and body, or any exception, to the registered
 * ErrorCallback unless the request carried the GLOBAL_ERROR header.
 */
package com.cydalin.common.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.socks.library.Util;
import com.cydalin.network.HostChecker;
import com.cydalin.network.HttpDns;
import com.cydalin.util.UidUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络框架管理类
 *
 */
public class RetrofitManager {
    /**
     * The interceptors read these static fields on each request rather than capturing them when
     * the client is built, so new values apply from the next call; GLOBAL_ERROR holds a request
     * header name used as a flag.
     */
    public static String APP_KEY = "";
    public static String APP_SECRET = "";
    public static String APP_PROD_ID = "";
    public static String KEY_PLATFORM_ANDROID = "";
    public static String GLOBAL_ERROR = "";
    public static String VERSION_NAME = "";

    /**
     * Each use copies this into a local, so a concurrent setErrorCallback cannot swap it between
     * the null check and the call.
     */
    private ErrorCallback mErrorCallback;
    /*
     * 连接超时时长x秒
     * */
    private static final long HTTP_TIMEOUT = 5;
    /**
     * 读取超时
     */
    private static final long READ_TIMEOUT = 30;

    /**
     * Shared by every builder from getBuilder; it is assigned only once it has been built
     * successfully and is never replaced afterwards.
     */
    private static OkHttpClient sOkHttpClient;
    /**
     * Device id cached on the singleton; it is looked up again on each request while it is still
     * empty.
     */
    private String uid = "";
    public static final Dns mDns = new HttpDns();

    /**
     * Optional; when null, requests carry only the fixed headers.
     */
    private HeaderProvider mHeaderProvider;

    /**
     * Each call returns a new builder wired to the shared client, Gson and RxJava2 adapters;
     * Retrofit requires the base URL to end in a slash.
     */
    public Retrofit.Builder getBuilder(String url) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(getOkHttpClient(Util.getContext()));
        builder.baseUrl(url);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder;
    }

    /**
     * The nested holder defers creating the instance until getInstance first runs, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class StaticSingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return StaticSingletonHolder.INSTANCE;
    }

    final TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

            }
    };

    /**
     * Synchronized so concurrent first calls build one client; the context only reaches
     * ErrorInterceptor on that first build and is ignored later.
     */
    private synchronized OkHttpClient getOkHttpClient(Context context) {
        if (sOkHttpClient == null) {
            // Interceptors run in the order added, so ErrorInterceptor sees and logs the signed
            // URL and final headers.
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, trustAllCerts, new SecureRandom());

                //新建OkHttp客户端
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)//设置出现错误进行重新连接
                        .addInterceptor(new HttpHeadInterceptor())
                        .addInterceptor(new ErrorInterceptor(context))
                        .dns(mDns);

                sOkHttpClient = builder.build();
            } catch (Exception e) {
                // On failure null is returned and the field stays unset, so the next call tries to
                // build again.
                KLog.e("exception:" + e.toString());
            }
        }
        return sOkHttpClient;
    }

    public void setHeaderProvider(HeaderProvider provider) {
        mHeaderProvider = provider;
    }

    /**
     * getHeaderMap is called twice per request, so it should return the same map both times, and a
     * null value makes the request fail in requireNonNull.
     */
    public interface HeaderProvider {
        HashMap<String, String> getHeaderMap(Request original);
    }

    private class HttpHeadInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // Lazy lookup on the first request with an empty uid.
            if (TextUtils.isEmpty(uid)) {
                uid = UidUtil.getDeviceId(Util.getContext());
            }
            // Only User-Agent is removed first; the other headers are added, so a caller's header
            // with the same name is kept next to them.
            builder.removeHeader("User-Agent")
                    .addHeader("User-Agent", "DrFone Virtual Location/" + VERSION_NAME + " (Android " + Build.VERSION.RELEASE + ")")
                    .addHeader("X-OS-Ver", Build.VERSION.RELEASE)
                    .addHeader("X-Client-Type", KEY_PLATFORM_ANDROID)
                    .addHeader("X-Client-Sn", uid)
                    .addHeader("X-Platform", "1")
                    .addHeader("X-App-Key", APP_KEY)
                    .addHeader("X-Prod-Id", APP_PROD_ID)
                    .addHeader("X-Prod-Ver", VERSION_NAME)
                    .addHeader("X-Lang", Util.getLanguageWithCountry())
                    .addHeader("X-Country", Locale.getDefault().getCountry())
                    .addHeader("X-Timezone", TimeZone.getDefault().getID())
                    .addHeader("Accept-Language", Util.getLanguageWithCountry())
                    .addHeader("NetWork", NetUtils.getNetworkState(Util.getContext()));
            // Remove-then-add lets provider entries override any fixed header of the same name.
            if (mHeaderProvider != null && !mHeaderProvider.getHeaderMap(original).isEmpty()) {
                HashMap<String, String> splicingHeaders = mHeaderProvider.getHeaderMap(original);
                for (String key : splicingHeaders.keySet()) {
                    builder.removeHeader(key);
                    builder.addHeader(key, Objects.requireNonNull(splicingHeaders.get(key)));
                }
            }
            // queryParameter returns the first value of a repeated name, so duplicates are reduced
            // to one entry for signing.
            HashMap<String, String> queryMap = new HashMap<>(10);
            Set<String> queryParameterNames = original.url().queryParameterNames();
            for (String s : queryParameterNames) {
                queryMap.put(s, original.url().queryParameter(s));
            }
            long timestamp = System.currentTimeMillis();
            // Put after the URL's parameters so an existing timestamp parameter is overwritten,
            // keeping the signed value equal to the one sent.
            queryMap.put("timestamp", String.valueOf(timestamp));
            // A request without a body, such as a GET, contributes no body entry.
            String body = HttpParamUtils.bodyToString(original.body());
            if (!TextUtils.isEmpty(body)) {
                queryMap.put("body", body);
            }
            String vc = HttpParamUtils.createVC(queryMap, APP_KEY, APP_SECRET);
            // setEncodedQueryParameter replaces any timestamp or vc already in the URL instead of
            // appending a second one.
            HttpUrl.Builder httpBuilder = original.url().newBuilder()
                    .setEncodedQueryParameter("timestamp", String.valueOf(timestamp))
                    .setEncodedQueryParameter("vc", vc);
            // OkHttp's url(String) throws IllegalArgumentException if the resolved string is not
            // an http or https URL.
            builder.url(HostChecker.resolve(httpBuilder.build().toString()));
            return chain.proceed(builder.build());
        }
    }

    private class ErrorInterceptor implements Interceptor {
        private Context context;

        ErrorInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long startTime = System.nanoTime();
            KLog.debug(String.format("Sending request %s %s %n%s",
                    request.method(), request.url(), request.headers()));
            // Any non-empty value for this header suppresses the callback for this request, and
            // the header is stripped before sending.
            boolean isGlobalError = !TextUtils.isEmpty(request.headers().get(GLOBAL_ERROR));
            Request.Builder builder = request.newBuilder();
            builder.removeHeader(GLOBAL_ERROR);
            okhttp3.Response response = null;
            try {
                Request finalRequest = builder.build();
                response = chain.proceed(finalRequest);
                long endTime = System.nanoTime();
                String content = "";
                ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    BufferedSource source = responseBody.source();
                    // Loads the whole body into memory; reading a clone of the buffer leaves the
                    // bytes in place for Retrofit's converter.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = getCharset(contentType);
                    }
                    if (null != charset) {
                        content = buffer.clone().readString(charset);
                    }
                }
                if (!isGlobalError) {
                    ErrorCallback callback = mErrorCallback;
                    if (callback != null) callback.onResponse(response.code(), content);
                }
                // Nanoseconds over 1e6 give milliseconds, for example 12,345,678 ns is logged as
                // 12.3ms.
                KLog.debug(String.format(Locale.getDefault(), "Received response for %s in %.1fms %d %n %s",
                        response.request().url(), (endTime - startTime) / 1e6d, response.code(), content));
                // Every response reaches onResponse, including successful ones, so the callback
                // filters by status.
                return response;
            } catch (Exception e) {
                if (!isGlobalError) {
                    ErrorCallback callback = mErrorCallback;
                    if (callback != null) callback.onException(e);
                }
                KLog.e(e.getClass().getName() + " " + e.getLocalizedMessage());
                // Rethrown so the caller's Retrofit call or Rx stream still sees the failure after
                // the callback has run.
                throw e;
            }
        }
    }

    /**
     * Both methods run on the thread executing the call, so UI work in them needs to switch
     * threads.
     */
    public interface ErrorCallback {
        /**
         * 无网络连接或网络异常回调
         */
        void onException(Exception e);

        void onResponse(int statusCode, String result);
    }

    public void setErrorCallback(ErrorCallback callback) {
        mErrorCallback = callback;
    }

    /**
     * Returns the declared charset or UTF-8 when none is given, for example "text/html;
     * charset=ISO-8859-1" gives ISO-8859-1 and "application/json" gives UTF-8.
     */
    private Charset getCharset(MediaType contentType) {
        // 设置默认编码
        Charset charset;
        try {
            charset = contentType.charset(StandardCharsets.UTF_8);
        } catch (UnsupportedCharsetException e) {
            KLog.e("exception:" + e.toString());
            charset = StandardCharsets.UTF_8;
        }
        return charset;
    }

    /**
     * 解析域名，出错返回空值
     *
     * @return 没有协议的域名地址
     */
    public static String getHost(String url) {
        String urlTmp = url;
        String host = "";
        if (!urlTmp.startsWith("http:") && !urlTmp.startsWith("https")) {
            urlTmp = "http://" + urlTmp;
        }
        try {
            host = new URL(urlTmp).getHost();
        } catch (MalformedURLException e) {
            KLog.e("exception:" + e.toString());
        }
        // Empty when parsing fails.
        return host;
    }
}
