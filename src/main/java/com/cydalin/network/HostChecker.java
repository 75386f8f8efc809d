package com.cydalin.network;

import android.app.Activity;
import android.app.Application;

import com.cydalin.common.network.BuildFactory;
import com.socks.library.KLog;

import okhttp3.HttpUrl;

/**
 * Hands out the account service and maps the code's hosts onto the server that answers them.
 */
public class HostChecker {

    public static final String ACCOUNT_HOST = "https://account.service-host.example/";
    public static final String API_HOST = "https://api.service-host.example/";

    /**
     * The Java system property vl.server (for example http://127.0.0.1:18080/) replaces the
     * scheme, host and port of every url; the path and query stay. Unset, the url is returned as
     * given.
     */
    public static String resolve(String url) {
        String server = System.getProperty("vl.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }

    public static AccountApiService getAccountService(Application application) {
        return BuildFactory.getInstance().create(AccountApiService.class, ACCOUNT_HOST);
    }

    /**
     * Looks up the hosts the app talks to through the shared HttpDns, off the main thread, so
     * their addresses are cached before the first request; a host that does not resolve is
     * logged.
     */
    public static void checkHost(Activity activity) {
        final String[] urls = {ACCOUNT_HOST, API_HOST, AccountApiService.FEEDBACK_HOST};
        new Thread(() -> {
            for (String url : urls) {
                String host = RetrofitManager.getHost(resolve(url));
                try {
                    KLog.i("HostChecker", host + " -> " + RetrofitManager.mDns.lookup(host));
                } catch (Exception e) {
                    KLog.e("HostChecker", host + " unreachable: " + e);
                }
            }
        }, "HostChecker").start();
    }
}
