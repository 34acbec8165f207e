package com.welmevia.androidapp.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    /**
     * 解析json串
     */
    public static <T> T parseJsonWithGson(String jsonStr, Class<T> cls) {
        // A new Gson is made per call. Null or empty input gives null rather than an exception.
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, cls);
    }

    /**
     * 解析json 数组
     */
    public static <T> List<T> parseJsonArrayWithGson(String jsonStr, Class<T> cls) {
        Gson gson = new Gson();
        // T is erased at runtime, so the element type is built from cls.
        return gson.fromJson(jsonStr, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * 讲对象转成json字符串
     *
     * @param t
     * @param <T>
     * @return
     */
    public static <T> String toJson(T t) {
        Gson gson = new Gson();
        return gson.toJson(t);
    }

}
