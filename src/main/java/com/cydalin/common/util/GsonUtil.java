package com.cydalin.common.util;

import com.google.gson.Gson;

/**
 * One shared Gson for turning beans into JSON text and back.
 */
public class GsonUtil {
    public static final GsonUtil INSTANCE = new GsonUtil();

    private final Gson gson = new Gson();

    private GsonUtil() {
    }

    public String toString(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
