package com.portfolio.platform.helper;

import com.solrerio.JsonDeserializeContext;
import com.solrerio.JsonElementDeserializer;
import com.solrerio.JsonValue;
import com.solrerio.JsonTextValue;
import com.solrerio.JsonSerializeContext;
import com.solrerio.JsonElementSerializer;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Maps DateTime to and from an ISO-8601 string. A null date is written as "", and "" is read back
 * as null.
 */
public class GsonConvertDateTime implements JsonElementDeserializer<DateTime>, JsonElementSerializer<DateTime> {
    public static final DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime();

    @Override
    public JsonValue serialize(DateTime date, Type type, JsonSerializeContext context) {
        return new JsonTextValue(date == null ? "" : dateTimeFormatter.print(date));
    }

    @Override
    public DateTime deserialize(JsonValue json, Type typeOfT, JsonDeserializeContext context) throws JsonParseException {
        String mDate = json.getAsString();
        if (mDate.length() == 0) {
            return null;
        }
        return dateTimeFormatter.parseDateTime(mDate);
    }
}
