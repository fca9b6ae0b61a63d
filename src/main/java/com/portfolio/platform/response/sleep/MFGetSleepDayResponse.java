package com.portfolio.platform.response.sleep;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.SleepDayParse;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class MFGetSleepDayResponse extends MFResponse {
    public SleepDayParse sleepDayParse;

    public MFSleepDay getSleep(){
        // Null before parse, or when the body deserialized to null.
        if(sleepDayParse == null){
            return null;
        }
        return sleepDayParse.getMFSleepBySleepDayParse();
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        GsonBuilder factory = new GsonBuilder();
        // The DateTime adapter must be registered before create(); a builder made earlier would
        // not include it.
        factory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
        Type sleepDaytType = new TypeToken<SleepDayParse>(){}.getType();
        // Gson exceptions are not caught here, so a malformed body propagates out of parse.
        sleepDayParse = factory.create().fromJson(json.toString(), sleepDaytType);
    }
}
