package com.solrerio;

import com.google.gson.stream.JsonReader;

import com.google.gson.JsonParseException;
import com.ua.zenvenix.UaException;

import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class StreamResponseParser<T> implements ResponseParser<T> {

    public GsonConverter config;

    public StreamResponseParser(GsonConverter config) {
        Checks.checkNotNull(config);
        this.config = config;
    }

    @Override
    public T parse(InputStream inputStream) throws UaException {
        try {
            // Uses the platform default charset. Neither the reader nor the stream is closed here.
            JsonReader reader = new JsonReader(new InputStreamReader(inputStream));
            return parseFromReader(config, reader);
        } catch (JsonParseException e) {
            throw new UaException(e);
        }
    }

    public abstract T parseFromReader(GsonConverter config, JsonReader reader) throws UaException;
}
