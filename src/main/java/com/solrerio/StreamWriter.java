package com.solrerio;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class StreamWriter {
    /**
     * Shared mutable instance that starts null until something assigns it.
     */
    public static StreamWriter defaultInstance;

    public abstract void write(JsonReader jsonReader) throws IOException;
}
