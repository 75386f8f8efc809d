/*
 * Caches one service object per service class and base URL. The first request builds it through
 * RetrofitManager's builder and later requests return the same object. getInstance exposes one
 * lazily created instance.
 */
package com.cydalin.common.network;

import java.util.HashMap;

public class BuildFactory {
    private HashMap<String, Object> retrofits = new HashMap<>();

    public static BuildFactory getInstance() {
        return BuildFactory.StaticSingletonHolder.INSTANCE;
    }

    public <T> T create(Class<T> service, String baseUrl) {
        // The key is lowercased, so base URLs that differ only in case share one entry.
        String key = (service.getSimpleName() + "_" + baseUrl).toLowerCase();
        Object result;
        if (!retrofits.containsKey(key)) {
            result = RetrofitManager.getInstance().getBuilder(baseUrl).build().create(service);
            retrofits.put(key, result);
        } else {
            result = retrofits.get(key);
        }

        return (T) result;
    }

    private static class StaticSingletonHolder {
        private static final BuildFactory INSTANCE = new BuildFactory();
    }
}
