package com.model.cjx.common;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Parses json's value under key; a missing or null value gives null, and a value that already
     * is of the asked type (a String, a JSONObject, a number), or a null type, is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String key, JSONObject json, Type type) throws JSONException {
        // isNull is true both for a missing key and for an explicit JSON null.
        if (json.isNull(key)) {
            return null;
        }
        Object value = json.get(key);
        // Only a Class can be tested with isInstance; a parameterized type, such as a list of
        // items, always goes through Gson.
        if (type == null || type instanceof Class && ((Class<?>) type).isInstance(value)) {
            return (T) value;
        }
        // The value is turned back into text; a JSONObject or JSONArray gives its JSON, which Gson
        // then parses.
        return GSON.fromJson(value.toString(), type);
    }
}
