package com.solrerio;

import com.google.gson.JsonParseException;
import com.ua.zenvenix.UaException;

import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Turns a JSON response stream into an ApiResponse, reporting malformed JSON as a UaException.
 */
public class GsonResponseParser implements ResponseParser<ApiResponse<StringKeyed>> {

    public final GsonConverter gson;

    public GsonResponseParser(GsonConverter gson) {
        this.gson = gson;
    }

    @Override
    public ApiResponse<StringKeyed> parse(InputStream in) throws UaException {
        try {
            // The reader is built with the platform default charset, because InputStreamReader is
            // given none.
            JsonStreamReader jsonReader = new JsonStreamReader(new InputStreamReader(in));
            ApiResponseJson responseJson = gson.fromJson(jsonReader, ApiResponseJson.class);
            return ApiResponseJson.toApiResponse(responseJson);
        } catch (JsonParseException e) {
            throw new UaException(e);
        }
    }
}
