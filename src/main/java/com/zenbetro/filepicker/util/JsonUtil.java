package com.zenbetro.filepicker.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * null for null, blank or unparsable JSON.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * type is a TypeToken type such as List&lt;Person&gt;; null for null, blank or unparsable JSON.
     */
    public static Object parseJsonToList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String beanToJson(Object object) {
        return gson.toJson(object);
    }

    public static String parseMapToJson(Map<String, Object> map) {
        return gson.toJson(map);
    }
}
