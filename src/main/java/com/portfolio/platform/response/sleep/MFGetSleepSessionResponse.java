package com.portfolio.platform.response.sleep;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.SleepSessionParse;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class MFGetSleepSessionResponse extends MFResponse {
    public SleepSessionParse sessionParse;

    public MFGetSleepSessionResponse(){
        super();
    }

    public MFSleepSession getSleepSession(){
        // Null until parse sets a value, or when the body deserialized to null.
        if(sessionParse == null){
            return null;
        }

        return sessionParse.getMFSleepSessionBySleepSessionParse();
    }

    public SleepSessionParse getSleepSessionParse(){
        return sessionParse;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        GsonBuilder factory = new GsonBuilder();
        // The adapter must be registered before create() so that DateTime fields in the session
        // parse correctly.
        factory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
        Type sessionParseType = new TypeToken<SleepSessionParse>(){}.getType();
        // Gson errors are not caught, so they reach whoever calls parse.
        sessionParse = factory.create().fromJson(json.toString(), sessionParseType);
    }
}
