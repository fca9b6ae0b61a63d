package com.solrerio;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Equality and hash both come from toString, so two tags with the same name and serialized JSON
 * are equal.
 */
public class JsonTag {
    public JSONArray jsonArray;
    public JSONObject jsonObject = null;
    public String name;

    public JsonTag() {
    }

    /**
     * params take precedence over values; with neither, the tag holds an empty JSON object. When
     * values are used, jsonObject stays null.
     */
    public JsonTag(String name, String[] values, Properties params) {
        this.name = name;
        if (params != null) {
            this.jsonObject = new JSONObject(params);
        } else if (values != null) {
            JSONArray jsonArray = new JSONArray();
            for (String value : values) {
                jsonArray.put(value);
            }
            this.jsonArray = jsonArray;
        } else {
            this.jsonObject = new JSONObject();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (other instanceof JsonTag) {
            return toString().equals(other.toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Example: name "a" with values {"x"} gives a,["x"]; a null name appends "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.name);
        sb.append(",");
        if (this.jsonArray != null) {
            sb.append(this.jsonArray.toString());
        }
        if (this.jsonObject != null) {
            sb.append(this.jsonObject.toString());
        }
        return sb.toString();
    }
}
