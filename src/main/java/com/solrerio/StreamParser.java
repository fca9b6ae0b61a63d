package com.solrerio;

import com.google.gson.stream.JsonReader;

import com.ua.zenvenix.UaException;

import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamParser implements ResponseParser<RecorderPrioritySettings> {

    public GsonConverter gson;

    public StreamParser(GsonConverter gson) {
        this.gson = gson;
    }

    @Override
    public RecorderPrioritySettings parse(InputStream input) throws UaException {
        // The stream is not closed here, so the caller keeps ownership of it.
        JsonReader reader = new JsonReader(new InputStreamReader(input));
        RecorderPriorities Priorities = (RecorderPriorities) gson.fromJson(reader, RecorderPriorities.class);
        return RecorderPriorities.toDomain(Priorities);
    }
}
