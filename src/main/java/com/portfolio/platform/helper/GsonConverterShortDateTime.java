package com.portfolio.platform.helper;

import com.solrerio.JsonDeserializeContext;
import com.solrerio.JsonElementDeserializer;
import com.solrerio.JsonValue;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads date-only strings such as "2016-03-01". An empty string gives null, and any other format
 * throws.
 */
public class GsonConverterShortDateTime implements JsonElementDeserializer<DateTime> {
    public static final DateTimeFormatter shortDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");

    @Override
    public DateTime deserialize(JsonValue json, Type typeOfT, JsonDeserializeContext context) throws JsonParseException {
        String mDate = json.getAsString();
        if (mDate.length() == 0) {
            return null;
        }
        return shortDateFormatter.parseDateTime(mDate);
    }
}
