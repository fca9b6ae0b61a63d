package com.solrerio;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Turns a value of type T into a JsonElement for the given declared type.
 */
public interface ObjectSerializer<T> {
    JsonElement serialize(T t, Type type, JsonSerializationContext serializationContext);
}
