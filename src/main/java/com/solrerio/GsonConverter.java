/*
 * Thin wrapper that sends every JSON conversion through one shared Gson instance, so all callers
 * parse and write with the same default settings. Each method passes its arguments straight to the
 * matching Gson overload and returns the result. The Type overloads keep generic type arguments,
 * such as list element types, that a plain Class cannot carry.
 */
package com.solrerio;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * JSON to and from objects through one Gson instance.
 */
public class GsonConverter {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(JsonElement json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }

    public <T> T fromJson(com.google.gson.stream.JsonReader reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
