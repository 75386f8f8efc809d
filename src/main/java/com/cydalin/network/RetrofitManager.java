/*
 * Builds Retrofit builders that share one lazily created OkHttpClient, with Gson conversion and
 * RxJava2 call adapters. Each request first passes HttpHeadInterceptor, which adds client headers,
 * optional provider headers, and a timestamp plus a "vc" query value computed from the query,
 * timestamp and body. It then passes ErrorInterceptor, which strips the marker header named by
 * GLOBAL_ERROR, logs the exchange, and reports the outcome to the ErrorCallback unless that marker
 * was set. The public static strings are read on every request, so assigning them changes only
 * later requests.
 */
package com.cydalin.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.core.AccountManager;
import com.cydalin.common.network.HttpParamUtils;
import com.cydalin.common.network.NetUtils;
import com.cydalin.util.UidUtil;
import com.socks.library.KLog;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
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
import javax.net.ssl.TrustManagerFactory;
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

import static java.nio.charset.StandardCharsets.UTF_8;

public class RetrofitManager {

    /**
     * Read only when the shared client is built, so replacing it afterwards does not affect that
     * client.
     */
    public static Dns mDns = new HttpDns();
    /**
     * Connect timeout in seconds; READ_TIMEOUT (seconds) is used for both reads and writes.
     */
    private static final long HTTP_TIMEOUT = 5;
    private static final long READ_TIMEOUT = 30;

    /**
     * Returns a builder rather than a Retrofit so callers can add more settings before build().
     * Every builder gets the same cached client, whose interceptors hold the context of the first
     * call that created it.
     */
    @NonNull
    public Retrofit.Builder getBuilder(@NonNull Context context, @NonNull String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(getOkHttpClient(context));
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder;
    }

    /**
     * Static, so it is shared by every builder and survives across calls; it is created at most
     * once unless creation fails.
     */
    private static OkHttpClient sOkHttpClient;
    public static String VERSION_NAME = "";

    public static String APP_KEY = "";
    public static String APP_SECRET = "";
    public static String APP_PROD_ID = "";
    public static String KEY_PLATFORM_ANDROID = "";
    public static String GLOBAL_ERROR = "";
    public static String Content_Type = "application";
    public static String XVer = "3";
    private static RetrofitManager INSTANCE = null;

    /**
     * Each call fetches the platform default X509 trust manager anew and delegates to it. When
     * none can be obtained, getAcceptedIssuers answers with an empty array instead of throwing.
     */
    final TrustManager[] platformTrustManagers = new TrustManager[]{new X509TrustManager() {
        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            defaultTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }};

    /**
     * Passing a null KeyStore to init makes the factory use the system default trust store. The
     * first X509TrustManager found is returned, and any security error is rethrown wrapped in a
     * CertificateException.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    private static final String TAG = "NET";
    private Context mContext;
    private String uid = "";

    private RetrofitManager(Context context) {
        mContext = context;
    }

    /**
     * Only the first non-null context is kept; later contexts are ignored once the instance
     * exists. A null context returns null without creating anything.
     */
    public static synchronized RetrofitManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (INSTANCE == null) {
            INSTANCE = new RetrofitManager(context);
        }
        return INSTANCE;
    }

    /**
     * If building throws, the error is logged, the field stays null and null is returned, so the
     * next call tries again.
     */
    private synchronized OkHttpClient getOkHttpClient(Context context) {

        if (sOkHttpClient == null) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, platformTrustManagers, new SecureRandom());
                // Interceptors run in the order added: the header interceptor rewrites the request
                // first, so ErrorInterceptor sees and logs the final headers and URL.
                final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(new HttpHeadInterceptor())
                        .addInterceptor(new ErrorInterceptor(context))
                        .dns(mDns);

                sOkHttpClient = builder.build();
            } catch (Exception e) {
                KLog.e(TAG, "exception:", e.toString());
            }
        }
        return sOkHttpClient;
    }

    private HeaderProvider mHeaderProvider;

    public void setHeaderProvider(HeaderProvider provider) {
        mHeaderProvider = provider;
    }

    private ErrorCallback mErrorCallback;

    public void setErrorCallback(ErrorCallback callback) {
        mErrorCallback = callback;
    }

    /**
     * charset(UTF_8) falls back to UTF-8 when the content type names no charset. An unsupported
     * charset name also yields UTF-8 rather than an exception.
     */
    private Charset getCharset(MediaType contentType) {
        Charset charset;
        try {
            charset = contentType.charset(UTF_8);
        } catch (UnsupportedCharsetException e) {
            KLog.e(TAG, "exception:", e.toString());
            return UTF_8;
        }
        return charset;
    }


    /**
     * Observes each exchange without changing the response, apart from buffering its body.
     */
    private class ErrorInterceptor implements Interceptor {
        private Context context;

        ErrorInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long startTime = System.nanoTime();
            // The logged headers are a copy with Authorization removed, so the bearer token is
            // kept out of the log.
            KLog.d(TAG, String.format("Sending request %s %s %n%s",
                    request.method(), request.url(),
                    request.headers().newBuilder().removeAll("Authorization").build()));

            Response response;
            // A request carrying the header named by GLOBAL_ERROR opts out of the callback. The
            // header is removed here so it is never sent to the server.
            String errMsg = request.headers().get(GLOBAL_ERROR);
            Request.Builder builder = request.newBuilder();
            builder.removeHeader(GLOBAL_ERROR);
            try {
                response = chain.proceed(builder.build());
                long endTime = System.nanoTime();

                ResponseBody responseBody = response.body();
                String rawJson = "";
                if (responseBody != null) {
                    BufferedSource source = responseBody.source();
                    // Buffer the entire body.
                    source.request(Long.MAX_VALUE);
                    // Buffering the whole source up front lets the body be read here and still be
                    // read again later by the Retrofit converter.
                    Buffer buffer = source.buffer();

                    Charset charset = UTF_8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = getCharset(contentType);
                    }
                    if (charset != null) {
                        // Reading from a clone leaves the original buffer untouched; reading the
                        // buffer itself would consume the body.
                        rawJson = buffer.clone().readString(charset);
                    }
                }

                // Non-2xx codes also arrive here, because a response is not an exception; only a
                // missing or empty marker header lets the callback run.
                if (TextUtils.isEmpty(errMsg)) {
                    if (mErrorCallback != null) {
                        mErrorCallback.onResponse(response.code(), rawJson);
                    }
                }

                // Nanoseconds are converted to milliseconds, e.g. a 12,345,678 ns difference
                // prints as 12.3ms.
                KLog.d(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms %d %n %s",
                        response.request().url(), (endTime - startTime) / 1e6d, response.code(), rawJson));

                return response;
            } catch (Exception e) {
                // Network failures are reported to the callback and then rethrown, so the caller
                // still sees the error.
                if (TextUtils.isEmpty(errMsg)) {
                    if (mErrorCallback != null) {
                        mErrorCallback.onException(e);
                    }
                }
                KLog.e(TAG, e.getClass().getName(), e.getLocalizedMessage());
                throw e;
            }
        }
    }

    public interface ErrorCallback {
        void onResponse(int code, String rawJson);

        void onException(Exception e);
    }

    /**
     * Rewrites every outgoing request: it adds the standard headers, merges in headers from the
     * provider, then rebuilds the URL with the timestamp and "vc" parameters.
     */
    private class HttpHeadInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // The device id is looked up once per manager and cached in uid; it is looked up again
            // only while it is empty.
            if (TextUtils.isEmpty(uid)) {
                uid = UidUtil.getDeviceId(mContext);
            }
            String token = "";
            // When no user is logged in, the token stays empty and the header is just "Bearer ".
            if (AccountManager.Companion.getInstance().isLogin()) {
                token = AccountManager.Companion.getInstance().getUser().getAccess_token();
            }
            // Only User-Agent is removed first; the other headers are added with addHeader, so a
            // value the caller already set stays alongside the added one.
            builder.removeHeader("User-Agent")
                    .addHeader("User-Agent", "Drfone" + " VL Android/" + VERSION_NAME +
                            " (Android " + android.os.Build.VERSION.RELEASE + ")")
                    .addHeader("Content-Type", Content_Type)
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("X-OS-Ver", android.os.Build.VERSION.RELEASE)
                    .addHeader("X-Client-Type", KEY_PLATFORM_ANDROID)
                    .addHeader("X-Ver", XVer)
                    .addHeader("X-Client-Sn", uid)
                    .addHeader("X-Platform", "1")
                    .addHeader("X-App-Key", APP_KEY)
                    .addHeader("X-Prod-Id", APP_PROD_ID)
                    .addHeader("X-Prod-Ver", VERSION_NAME)
                    .addHeader("X-Lang", Util.getLanguageWithCountry())
                    .addHeader("X-Country", Locale.getDefault().getCountry())
                    .addHeader("X-Timezone", TimeZone.getDefault().getID())
                    .addHeader("Accept-Language", Util.getLanguageWithCountry())
                    .addHeader("NetWork", NetUtils.getNetworkState(mContext));
            // Provider entries replace any header of the same name, the defaults above included. A
            // null value in the map makes requireNonNull throw.
            if (mHeaderProvider != null && !mHeaderProvider.getHeaderMap(request).isEmpty()) {
                HashMap<String, String> map = mHeaderProvider.getHeaderMap(request);
                for (String key : map.keySet()) {
                    builder.removeHeader(key);
                    builder.addHeader(key, Objects.requireNonNull(map.get(key)));
                }
            }
            // For each query name only the first value is used. The body, if any, goes in under
            // the key "body", and all of these feed the "vc" value.
            HashMap<String, String> urlParamsMap = new HashMap<>(10);
            Set<String> parameterNames = request.url().queryParameterNames();
            for (String s : parameterNames) {
                urlParamsMap.put(s, request.url().queryParameter(s));
            }
            // The same millisecond value goes into both the map and the URL;
            // setEncodedQueryParameter replaces any timestamp the request already had, so the URL
            // and the "vc" input agree.
            long currentTimeMillis = System.currentTimeMillis();
            urlParamsMap.put("timestamp", String.valueOf(currentTimeMillis));
            String bodyParams = HttpParamUtils.bodyToString(request.body());
            if (!(TextUtils.isEmpty(bodyParams))) {
                urlParamsMap.put("body", bodyParams);
            }
            // build url
            HttpUrl url = request.url().newBuilder()
                    .setEncodedQueryParameter("timestamp", String.valueOf(currentTimeMillis))
                    .setEncodedQueryParameter("vc", HttpParamUtils.createVC(urlParamsMap, APP_KEY, APP_SECRET))
                    .build();
            // The signed URL is passed as a string through HostChecker.resolve, and the request is
            // sent to the URL it returns.
            builder.url(HostChecker.resolve(url.toString()));

            return chain.proceed(builder.build());
        }

    }


    /**
     * Supplies extra headers per request; it is called twice per request, so it should return the
     * same map both times.
     */
    public interface HeaderProvider {
        HashMap<String, String> getHeaderMap(@NonNull Request request);
    }

    public static String getHost(String url) {
        if (!url.startsWith("http:") && !url.startsWith("https")) {
            url = "http://" + url;
        }
        String host = "";
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            KLog.e(TAG, "exception:", e.toString());
        }
        return host;
    }
}
