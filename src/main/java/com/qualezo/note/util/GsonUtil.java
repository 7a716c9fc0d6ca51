/*
 * Wraps one shared Gson instance for converting objects to and from JSON.
 */
package com.qualezo.note.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 空字符串或无法解析的文本返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Gson itself returns null for null or empty text. Malformed text throws
        // JsonSyntaxException, which is caught here; other Gson errors still propagate.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> List<T> parseString2List(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Text that is not a JSON array throws here. Element order is kept, and "[]" gives an
        // empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }
}
