package com.portfolio.platform.response.goalTracking;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class MFGetGoalSummaryResponse extends MFResponse {
    public static final String TAG = MFGetGoalSummaryResponse.class.getSimpleName();

    public int offset;
    public int size;
    public int total;
    public List<MFGoalSummaryParse> items;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MFGoalSummaryParse> getItems() {
        return items;
    }

    public void setItems(List<MFGoalSummaryParse> items) {
        this.items = items;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        try {
            if (json.has("offset")) {
                // The value is read as a string and then parsed. A non-numeric string throws
                // NumberFormatException, which the JSONException handler does not catch, so it
                // escapes parse.
                offset = Integer.parseInt(json.getString("offset"));
            }

            if (json.has("size")) {
                size = Integer.parseInt(json.getString("size"));
            }

            if (json.has("total")) {
                total = Integer.parseInt(json.getString("total"));
            }

            if (json.has("items")) {
                String dataStr = json.getJSONArray("items").toString();
                // Item errors are caught separately, so the paging counts already parsed are kept
                // even when items fail to deserialize.
                try {
                    GsonBuilder gsonBuilderFactory = new GsonBuilder();
                    gsonBuilderFactory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
                    Type type = new TypeToken<List<MFGoalSummaryParse>>(){}.getType();
                    items = gsonBuilderFactory.create().fromJson(dataStr, type);
                    // items.size() throws if "items" held an empty mapping result (null). That
                    // failure is caught by the handler just below.
                    MFLogger.d(TAG, "--- INSIDE " + TAG + ", parse GoalSummary, quantity = " + items.size());
                } catch (Exception e) {
                    MFLogger.e(TAG, "Error Inside " + TAG + ".parse - ----------------xxxxx GoalSummary item with e=" + e.toString());
                }
            }
        } catch (JSONException e) {
            MFLogger.e(TAG, "Error Inside " + TAG + ", exception when parse GoalSummary item with e=" + e);
        }
    }
}
