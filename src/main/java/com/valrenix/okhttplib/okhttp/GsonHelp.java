/*
 * Converts objects to JSON and back through one shared Gson instance, which Gson allows because it
 * is thread-safe.
 */
package com.valrenix.okhttplib.okhttp;

import com.google.gson.Gson;

/**
 * JSON 与对象互转，全局共用一个 Gson
 */
public class GsonHelp {

    private static final Gson GSON = new Gson();

    public static String objectToJsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 解析失败时抛出 JsonSyntaxException
     */
    public static <T> T jsonStringToObject(String json, Class<T> clazz) {
        // Gson returns null for empty input, and OkHttpService relies on that to detect an empty
        // body.
        return GSON.fromJson(json, clazz);
    }
}
