/*
 * Wraps one shared Gson instance to parse JSON into a class or a list type. Empty input or
 * malformed JSON returns null instead of throwing.
 */
package com.velritor.eds.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析工具
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * @return json 为空、"null" 或无法解析时返回 null
     */
    public static <T> T json2T(String json, Class<T> cls) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Only JsonSyntaxException is caught; other Gson exceptions reach the caller.
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * @param type 如 new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()
     */
    public static <T> List<T> json2Collection(String json, Type type) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The result is assigned to List<T> without a check, so type must describe a list of
            // T.
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
