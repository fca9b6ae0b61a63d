package com.solrerio;

import java.io.IOException;

/**
 * Writes each series as {"values": [[timestamp, value], ...]} under "steps", "distance" and
 * "calories"; a null summary is written as a JSON null.
 */
public class StepSummaryTypeAdapter extends TypeAdapter<ActivitySummaries.SummaryData> {

    @Override
    public void write(JsonWriter jsonWriter, ActivitySummaries.SummaryData summaryData) throws IOException {
        if (summaryData != null) {
            jsonWriter.d();
            // A series with null timestamps is left out entirely, so the reader leaves its arrays
            // null.
            writeIntValues(jsonWriter, "steps", summaryData.stepTimestamps, summaryData.stepValues);
            writeDoubleValues(jsonWriter, "distance", summaryData.distanceTimestamps, summaryData.distanceValues);
            writeDoubleValues(jsonWriter, "calories", summaryData.calorieTimestamps, summaryData.calorieValues);
            jsonWriter.f();
            return;
        }
        jsonWriter.k();
    }

    public final void writeIntValues(JsonWriter jsonWriter, String name, long[] timestamps, int[] values) throws IOException {
        if (timestamps != null) {
            jsonWriter.a(name);
            jsonWriter.d();
            jsonWriter.a("values");
            jsonWriter.c();
            // Values are indexed by the timestamp count, so a values array shorter than its
            // timestamps throws ArrayIndexOutOfBoundsException, while extra values are dropped.
            for (int i = 0; i < timestamps.length; i++) {
                jsonWriter.c();
                jsonWriter.value(timestamps[i]);
                // For example, step series [1000, 2000] with [5, 7] is written as
                // [[1000,5],[2000,7]].
                jsonWriter.value((long) values[i]);
                jsonWriter.e();
            }
            jsonWriter.e();
            jsonWriter.f();
        }
    }

    public final void writeDoubleValues(JsonWriter jsonWriter, String name, long[] timestamps, double[] values) throws IOException {
        if (timestamps != null) {
            jsonWriter.a(name);
            jsonWriter.d();
            jsonWriter.a("values");
            jsonWriter.c();
            for (int i = 0; i < timestamps.length; i++) {
                jsonWriter.c();
                jsonWriter.value(timestamps[i]);
                jsonWriter.value(values[i]);
                jsonWriter.e();
            }
            jsonWriter.e();
            jsonWriter.f();
        }
    }

    @Override
    public ActivitySummaries.SummaryData read(JsonReader jsonReader) throws IOException {
        // Keys that are absent keep null arrays; unknown keys are skipped.
        ActivitySummaries.SummaryData summaryData = new ActivitySummaries.SummaryData();
        ParcelableLongList parcelableLongList = null;
        IntArrayList intArrayList = null;
        DoubleValueArray doubleValueArray = null;
        jsonReader.b();
        while (jsonReader.k()) {
            String key = jsonReader.q();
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
                jsonReader.A();
            }
        }
        jsonReader.g();
        return summaryData;
    }

    public final void readIntValues(JsonReader jsonReader, ParcelableLongList parcelableLongList, IntArrayList intArrayList) throws IOException {
        jsonReader.b();
        while (jsonReader.k()) {
            // Only "values" is read; other keys inside a series object are skipped.
            if ("values".equals(jsonReader.q())) {
                jsonReader.a();
                while (jsonReader.k()) {
                    jsonReader.a();
                    // Each pair must be in the order timestamp, then value; any extra element in a
                    // pair is not skipped before the pair is closed.
                    long timestamp = jsonReader.p();
                    int value = jsonReader.o();
                    parcelableLongList.add(timestamp);
                    intArrayList.add(value);
                    jsonReader.f();
                }
                jsonReader.f();
            } else {
                jsonReader.A();
            }
        }
        jsonReader.g();
    }

    public final void readDoubleValues(JsonReader jsonReader, ParcelableLongList parcelableLongList, DoubleValueArray doubleValueArray) throws IOException {
        jsonReader.b();
        while (jsonReader.k()) {
            if ("values".equals(jsonReader.q())) {
                jsonReader.a();
                while (jsonReader.k()) {
                    jsonReader.a();
                    long timestamp = jsonReader.p();
                    double value = jsonReader.n();
                    parcelableLongList.add(timestamp);
                    doubleValueArray.add(value);
                    jsonReader.f();
                }
                jsonReader.f();
            } else {
                jsonReader.A();
            }
        }
        jsonReader.g();
    }
}
