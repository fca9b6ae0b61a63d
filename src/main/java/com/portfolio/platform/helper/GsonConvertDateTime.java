package com.portfolio.platform.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Maps DateTime to and from an ISO-8601 string. A null date is written as "", and "" is read back
 * as null.
 */
public class GsonConvertDateTime implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    public static final DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime();

    @Override
    public JsonElement serialize(DateTime date, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(date == null ? "" : dateTimeFormatter.print(date));
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String mDate = json.getAsString();
        if (mDate.length() == 0) {
            return null;
        }
        return dateTimeFormatter.parseDateTime(mDate);
    }
}
