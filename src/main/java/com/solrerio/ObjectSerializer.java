package com.solrerio;

import java.lang.reflect.Type;

/**
 * Turns a value of type T into a JsonValue for the given declared type.
 */
public interface ObjectSerializer<T> {
    JsonValue serialize(T t, Type type, SerializationContext serializationContext);
}
