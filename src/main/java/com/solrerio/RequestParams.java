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

    public RequestParams(String str) {
        this.url = str;
    }

    public void put(String str, String str2) {
        this.params.put(str, str2);
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * put only stores Strings, so binary values reach the map only through the public params
     * field.
     */
    public boolean hasBinaryData() {
        for (String str : this.params.keySet()) {
            Object obj = this.params.get(str);
            if ((obj instanceof ByteArrayOutputStream) || (obj instanceof Bitmap)) {
                return true;
            }
        }
        return false;
    }

    public Set<String> getKeys() {
        return this.params.keySet();
    }

    public Object get(String str) {
        return this.params.get(str);
    }

    public void remove(String str) {
        if (this.params.containsKey(str)) {
            this.params.remove(str);
            this.params.remove(this.params.get(str));
        }
    }

    public String encode() {
        StringBuilder sb = new StringBuilder();
        // The separator goes before every entry after the first, even entries skipped below. a=1,
        // b="" and c=2 encode as "a=1&&c=2".
        boolean z = true;
        for (String str : this.params.keySet()) {
            if (z) {
                z = false;
            } else {
                sb.append("&");
            }
            Object obj = this.params.get(str);
            if (obj instanceof String) {
                String str2 = (String) obj;
                if (!TextUtils.isEmpty(str2)) {
                    try {
                        // Key and value are both form-encoded in UTF-8, which every Java platform
                        // supports.
                        sb.append(URLEncoder.encode(str, "UTF-8") + "=" + URLEncoder.encode(str2, "UTF-8"));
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
