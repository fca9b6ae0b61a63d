package com.solrerio;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics service's description of the device a session runs on.
 */
public class SessionStore {
    public final Context context;

    public SessionStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public void writeEnv(JSONObject json, Thread thread) throws JSONException {
        json.put("os", Build.VERSION.RELEASE);
        json.put("md", Build.MODEL);
        JsonHelper.put(json, "av", RemoteLogger.getAppVersion(context));
        if (thread != null) {
            json.put("thn", thread.getName());
        }
    }
}
