package com.portfolio.platform.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads date-only strings such as "2016-03-01". An empty string gives null, and any other format
 * throws.
 */
public class GsonConverterShortDateTime implements JsonDeserializer<DateTime> {
    public static final DateTimeFormatter shortDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String mDate = json.getAsString();
        if (mDate.length() == 0) {
            return null;
        }
        return shortDateFormatter.parseDateTime(mDate);
    }
}
