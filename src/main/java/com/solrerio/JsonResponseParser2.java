package com.solrerio;

import com.google.gson.stream.JsonReader;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.ua.zenvenix.UaException;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Parses a TokenResponse from JSON and converts it with TokenResponse.toSession.
 */
public class JsonResponseParser2 implements ResponseParser<TrackingGoal> {
    public GsonConverter gson;

    public JsonResponseParser2(GsonConverter gsonConverter) {
        this.gson = gsonConverter;
    }

    @Override
    public TrackingGoal parse(InputStream inputStream) throws UaException {
        try {
            return TokenResponse.toSession((TokenResponse) this.gson.fromJson(new JsonReader(new InputStreamReader(inputStream)), TokenResponse.class));
        } catch (JsonSyntaxException e) {
            throw new UaException("Parse error");
        } catch (JsonIOException e) {
            throw new UaException("Parse error", e);
        }
    }
}
