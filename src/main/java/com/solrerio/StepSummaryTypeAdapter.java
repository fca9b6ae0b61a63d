package com.solrerio;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes each series as {"values": [[timestamp, value], ...]} under "steps", "distance" and
 * "calories"; a null summary is written as a JSON null.
 */
public class StepSummaryTypeAdapter extends TypeAdapter<ActivitySummaries.SummaryData> {

    @Override
    public void write(JsonWriter jsonWriter, ActivitySummaries.SummaryData summaryData) throws IOException {
        if (summaryData != null) {
            jsonWriter.beginObject();
            // A series with null timestamps is left out entirely, so the reader leaves its arrays
            // null.
            writeIntValues(jsonWriter, "steps", summaryData.stepTimestamps, summaryData.stepValues);
            writeDoubleValues(jsonWriter, "distance", summaryData.distanceTimestamps, summaryData.distanceValues);
            writeDoubleValues(jsonWriter, "calories", summaryData.calorieTimestamps, summaryData.calorieValues);
            jsonWriter.endObject();
            return;
        }
        jsonWriter.nullValue();
    }

    public final void writeIntValues(JsonWriter jsonWriter, String name, long[] timestamps, int[] values) throws IOException {
        if (timestamps != null) {
            jsonWriter.name(name);
            jsonWriter.beginObject();
            jsonWriter.name("values");
            jsonWriter.beginArray();
            // Values are indexed by the timestamp count, so a values array shorter than its
            // timestamps throws ArrayIndexOutOfBoundsException, while extra values are dropped.
            for (int i = 0; i < timestamps.length; i++) {
                jsonWriter.beginArray();
                jsonWriter.value(timestamps[i]);
                // For example, step series [1000, 2000] with [5, 7] is written as
                // [[1000,5],[2000,7]].
                jsonWriter.value((long) values[i]);
                jsonWriter.endArray();
            }
            jsonWriter.endArray();
            jsonWriter.endObject();
        }
    }

    public final void writeDoubleValues(JsonWriter jsonWriter, String name, long[] timestamps, double[] values) throws IOException {
        if (timestamps != null) {
            jsonWriter.name(name);
            jsonWriter.beginObject();
            jsonWriter.name("values");
            jsonWriter.beginArray();
            for (int i = 0; i < timestamps.length; i++) {
                jsonWriter.beginArray();
                jsonWriter.value(timestamps[i]);
                jsonWriter.value(values[i]);
                jsonWriter.endArray();
            }
            jsonWriter.endArray();
            jsonWriter.endObject();
        }
    }

    @Override
    public ActivitySummaries.SummaryData read(JsonReader jsonReader) throws IOException {
        // Keys that are absent keep null arrays; unknown keys are skipped.
        ActivitySummaries.SummaryData summaryData = new ActivitySummaries.SummaryData();
        ParcelableLongList parcelableLongList = null;
        IntArrayList intArrayList = null;
        DoubleValueArray doubleValueArray = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            if ("steps".equals(key)) {
                // The buffers are reused across keys, and toArray is called before the next clear,
                // so each series gets its own arrays.
                if (parcelableLongList == null) {
                    parcelableLongList = new ParcelableLongList();
                } else {
                    parcelableLongList.clear();
                }
                if (intArrayList == null) {
                    intArrayList = new IntArrayList();
                } else {
                    intArrayList.clear();
                }
                readIntValues(jsonReader, parcelableLongList, intArrayList);
                // If "steps" appears twice, the last occurrence wins.
                summaryData.stepTimestamps = parcelableLongList.toArray();
                summaryData.stepValues = intArrayList.toArray();
            } else if ("distance".equals(key)) {
                if (parcelableLongList == null) {
                    parcelableLongList = new ParcelableLongList();
                } else {
                    parcelableLongList.clear();
                }
                if (doubleValueArray == null) {
                    doubleValueArray = new DoubleValueArray();
                } else {
                    doubleValueArray.clear();
                }
                readDoubleValues(jsonReader, parcelableLongList, doubleValueArray);
                summaryData.distanceTimestamps = parcelableLongList.toArray();
                summaryData.distanceValues = doubleValueArray.toArray();
            } else if ("calories".equals(key)) {
                if (parcelableLongList == null) {
                    parcelableLongList = new ParcelableLongList();
                } else {
                    parcelableLongList.clear();
                }
                if (doubleValueArray == null) {
                    doubleValueArray = new DoubleValueArray();
                } else {
                    doubleValueArray.clear();
                }
                readDoubleValues(jsonReader, parcelableLongList, doubleValueArray);
                summaryData.calorieTimestamps = parcelableLongList.toArray();
                summaryData.calorieValues = doubleValueArray.toArray();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return summaryData;
    }

    public final void readIntValues(JsonReader jsonReader, ParcelableLongList parcelableLongList, IntArrayList intArrayList) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Only "values" is read; other keys inside a series object are skipped.
            if ("values".equals(jsonReader.nextName())) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginArray();
                    // Each pair must be in the order timestamp, then value; any extra element in a
                    // pair is not skipped before the pair is closed.
                    long timestamp = jsonReader.nextLong();
                    int value = jsonReader.nextInt();
                    parcelableLongList.add(timestamp);
                    intArrayList.add(value);
                    jsonReader.endArray();
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    public final void readDoubleValues(JsonReader jsonReader, ParcelableLongList parcelableLongList, DoubleValueArray doubleValueArray) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if ("values".equals(jsonReader.nextName())) {
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    jsonReader.beginArray();
                    long timestamp = jsonReader.nextLong();
                    double value = jsonReader.nextDouble();
                    parcelableLongList.add(timestamp);
                    doubleValueArray.add(value);
                    jsonReader.endArray();
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }
}
