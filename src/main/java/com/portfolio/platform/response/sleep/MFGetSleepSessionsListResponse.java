/*
 * Parses the reply array into SleepSessionParse objects and converts them to MFSleepSession
 * objects on request.
 */
package com.portfolio.platform.response.sleep;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.SleepSessionParse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * One page of sleep sessions.
 */
public class MFGetSleepSessionsListResponse extends MFResponse {
    public List<SleepSessionParse> sessionParses = new ArrayList<SleepSessionParse>();

    /**
     * Builds a fresh list on every call, converting each parsed entry with
     * getMFSleepSessionBySleepSessionParse. A null sessionParses gives an empty list.
     */
    public List<MFSleepSession> getSleepSession() {
        List<MFSleepSession> sessions = new ArrayList<MFSleepSession>();
        if (sessionParses != null) {
            for (SleepSessionParse parse : sessionParses) {
                sessions.add(parse.getMFSleepSessionBySleepSessionParse());
            }
        }
        return sessions;
    }

    @Override
    public void parse(JSONArray json) {
        super.parse(json);
        Type typeOfT = new TypeToken<List<SleepSessionParse>>(){}.getType();
        // Replaces the list with the whole parsed array; an empty array gives an empty list.
        sessionParses = new GsonBuilder().create().fromJson(json.toString(), typeOfT);
    }
}
