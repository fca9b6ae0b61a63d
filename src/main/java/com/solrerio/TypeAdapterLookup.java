package com.solrerio;

import com.google.gson.TypeAdapter;

/**
 * Looks up the adapter for a class, typed to match that class.
 */
public interface TypeAdapterLookup {
    <T> TypeAdapter<T> getTypeAdapter(Class<T> cls);
}
