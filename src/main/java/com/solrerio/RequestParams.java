package com.solrerio;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Set;

public class RequestParams {
    /**
     * LinkedHashMap keeps insertion order, so encode() emits pairs in the order they were put.
     */
    public LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    public String url;

    public RequestParams(String url) {
        this.url = url;
    }

    public void put(String key, String value) {
        this.params.put(key, value);
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * put only stores Strings, so binary values reach the map only through the public params
     * field.
     */
    public boolean hasBinaryData() {
        for (String key : this.params.keySet()) {
            Object value = this.params.get(key);
            if ((value instanceof ByteArrayOutputStream) || (value instanceof Bitmap)) {
                return true;
            }
        }
        return false;
    }

    public Set<String> getKeys() {
        return this.params.keySet();
    }

    public Object get(String key) {
        return this.params.get(key);
    }

    public void remove(String key) {
        if (this.params.containsKey(key)) {
            this.params.remove(key);
            this.params.remove(this.params.get(key));
        }
    }

    public String encode() {
        StringBuilder sb = new StringBuilder();
        // The separator goes before every entry after the first, even entries skipped below. a=1,
        // b="" and c=2 encode as "a=1&&c=2".
        boolean first = true;
        for (String key : this.params.keySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            Object value = this.params.get(key);
            if (value instanceof String) {
                String text = (String) value;
                if (!TextUtils.isEmpty(text)) {
                    try {
                        // Key and value are both form-encoded in UTF-8, which every Java platform
                        // supports.
                        sb.append(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(text, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Logs the string built so far after each String entry.
                Logger2.log("encodeUrl", sb.toString());
            }
        }
        return sb.toString();
    }
}
