package com.solrerio;

import com.google.gson.JsonParseException;
import com.ua.zenvenix.UaException;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a User JSON body from the stream and converts it to a user profile.
 */
public class GsonResponseParser2 implements ResponseParser<UserProfile> {
    public e71 gson;

    public GsonResponseParser2(e71 gsonConverter) {
        this.gson = gsonConverter;
    }

    @Override
    public UserProfileImpl parse(InputStream inputStream) throws UaException {
        try {
            // The reader uses the platform default charset, and the stream is not closed here.
            return User.toUserProfile((User) this.gson.a(new k81(new InputStreamReader(inputStream)), User.class));
        } catch (JsonParseException e) {
            throw new UaException(e);
        }
    }
}
