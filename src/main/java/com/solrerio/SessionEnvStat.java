package com.solrerio;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEnvStat extends StatBaseEvent {
    public JSONObject config = null;
    public SessionStore   envWriter;

    public SessionEnvStat(Context context, int i, JSONObject config, StatCustomConfig messageReceiver) {
        super(context, i, messageReceiver);
        this.envWriter = new SessionStore(context);
        this.config = config;
    }

    @Override
    public com.tencent.wxop.stat.a.f getStatType() {
        return com.tencent.wxop.stat.a.f.SESSION_ENV;
    }

    @Override
    public boolean buildJson(JSONObject json) throws JSONException {
        StatConfig statConfig = this.userInfo;
        if (statConfig != null) {
            json.put("ut", statConfig.getType());
        }
        JSONObject config = this.config;
        if (config != null) {
            json.put("cfg", config);
        }
        if (RemoteLogger.isEnabled(this.context)) {
            json.put("ncts", 1);
        }
        this.envWriter.writeEnv(json, null);
        return true;
    }
}
