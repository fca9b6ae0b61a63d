package com.solrerio;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields shared by every statistics event. Subclasses add their own payload in buildJson and name
 * their type in getStatType.
 */
public abstract class StatBaseEvent {
    public Context context;
    public String appKey = null;
    public int sessionId;
    public StatConfig userInfo = null;
    public String cuid = null;
    public String channel = null;
    public String appVersion = null;
    public long timestamp;
    public int eventIndex;
    public boolean important = false;
    public StatCustomConfig statConfig = null;
    /**
     * Static, so the value resolved by the first event is reused by every later event in the
     * process.
     */
    public static String machineId;

    public StatBaseEvent(Context context, int sessionId, StatCustomConfig statCustomConfig) {
        this.context = context;
        // Whole seconds; for example, 5,999 ms becomes 5.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.sessionId = sessionId;
        this.channel = DebugFlags.getChannel(context);
        this.appVersion = RemoteLogger.getAppVersion(context);
        this.appKey = DebugFlags.getAppKey(context);
        // A config overrides key, channel and version only where its value is non-empty. important
        // is copied from it unconditionally.
        if (statCustomConfig != null) {
            this.statConfig = statCustomConfig;
            if (RemoteLogger.isNotEmpty(statCustomConfig.getAppKey())) {
                this.appKey = statCustomConfig.getAppKey();
            }
            if (RemoteLogger.isNotEmpty(statCustomConfig.getChannel())) {
                this.channel = statCustomConfig.getChannel();
            }
            if (RemoteLogger.isNotEmpty(statCustomConfig.getVersion())) {
                this.appVersion = statCustomConfig.getVersion();
            }
            this.important = statCustomConfig.isImportant();
        }
        this.cuid = DebugFlags.getCustomUserId(context);
        this.userInfo = StatManager.getInstance(context).getUserInfo(context);
        com.tencent.wxop.stat.a.f statType = getStatType();
        com.tencent.wxop.stat.a.f serviceRecord = com.tencent.wxop.stat.a.f.NETWORK_DETECTOR;
        // NETWORK_DETECTOR events do not take a value from nextEventIndex. They carry the negated
        // a() of that type instead.
        if (statType != serviceRecord) {
            this.eventIndex = RemoteLogger.nextEventIndex(context).intValue();
        } else {
            this.eventIndex = -serviceRecord.a();
        }
        // Looked up only while the cached value fails StringChecker.isValid. An empty lookup
        // result is stored as "0".
        if (!StringChecker.isValid(machineId)) {
            machineId = DebugFlags.getMachineId(context);
            if (!RemoteLogger.isNotEmpty(machineId)) {
                machineId = "0";
            }
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns false on any Throwable, including one from buildJson. Keys written before the
     * failure stay in json.
     */
    public boolean fillJson(JSONObject json) {
        try {
            JsonHelper.put(json, "ky", this.appKey);
            json.put("et", getStatType().a());
            if (this.userInfo != null) {
                json.put("ui", this.userInfo.getUserId());
                JsonHelper.put(json, "mc", this.userInfo.getMcc());
                int userType = this.userInfo.getType();
                json.put("ut", userType);
                // "ia" is added only for user type 0 with an install flag of 1.
                if (userType == 0 && RemoteLogger.getInstallFlag(this.context) == 1) {
                    json.put("ia", 1);
                }
            }
            JsonHelper.put(json, "cui", this.cuid);
            // SESSION_ENV events omit "av" and "ch".
            if (getStatType() != com.tencent.wxop.stat.a.f.SESSION_ENV) {
                JsonHelper.put(json, "av", this.appVersion);
                JsonHelper.put(json, "ch", this.channel);
            }
            if (this.important) {
                json.put("impt", 1);
            }
            JsonHelper.put(json, "mid", machineId);
            json.put("idx", this.eventIndex);
            json.put("si", this.sessionId);
            json.put("ts", this.timestamp);
            json.put("dts", RemoteLogger.getDeviceTimestamp(this.context, false));
            return buildJson(json);
        } catch (Throwable th) {
            return false;
        }
    }

    public StatCustomConfig getStatConfig() {
        return this.statConfig;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isImportant() {
        return this.important;
    }

    /**
     * The boolean from fillJson is ignored, so a failed fill still yields whatever keys were
     * written. "" is returned only if something here throws.
     */
    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            fillJson(json);
            return json.toString();
        } catch (Throwable th) {
            return "";
        }
    }

    public abstract boolean buildJson(JSONObject json) throws JSONException;

    public abstract com.tencent.wxop.stat.a.f getStatType();
}
