/*
 * create is synchronized, so concurrent callers share one map and each key's service is built at
 * most once. The lazily loaded holder class provides the single instance.
 */
package com.cydalin.network;

import android.content.Context;

import java.util.HashMap;

/**
 * Caches one service per class and base URL, built over this package's RetrofitManager. Without
 * a context (RetrofitManager.getInstance(null) is null) the service is built over
 * com.cydalin.common.network.RetrofitManager.
 */
public class BuildFactory {
    private final HashMap<String, Object> services = new HashMap<>();

    public static BuildFactory getInstance() {
        return StaticSingletonHolder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T create(Context context, Class<T> service, String baseUrl) {
        RetrofitManager manager = RetrofitManager.getInstance(context);
        String key = (service.getSimpleName() + "_" + (manager != null) + "_" + baseUrl).toLowerCase();
        Object result = services.get(key);
        if (result == null) {
            if (manager != null) {
                result = manager.getBuilder(context, baseUrl).build().create(service);
            } else {
                result = com.cydalin.common.network.RetrofitManager.getInstance().getBuilder(baseUrl).build().create(service);
            }
            // Entries are never evicted, so later calls with the same key get this same object
            // back.
            services.put(key, result);
        }
        return (T) result;
    }

    private static class StaticSingletonHolder {
        private static final BuildFactory INSTANCE = new BuildFactory();
    }
}
