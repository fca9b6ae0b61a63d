package com.portfolio.platform.response.sleep;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.SleepDayParse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MFGetSleepDayListResponse extends MFResponse{
    public List<SleepDayParse> sleepDayParses;
    public MFGetSleepDayListResponse(){
        super();

        // Starts empty so getSleeps works before parse. parse replaces the list.
        sleepDayParses = new ArrayList<SleepDayParse>();
    }

    public List<SleepDayParse> getSleepDayParses(){
        return sleepDayParses;
    }

    /**
     * Entries whose conversion returns null are dropped, so the result can be shorter than
     * getSleepDayParses.
     */
    public List<MFSleepDay> getSleeps(){
        List<MFSleepDay> mfSleepDays = new ArrayList<>();
        if(sleepDayParses != null){
            for(SleepDayParse parse : sleepDayParses){
                MFSleepDay sleepDay = parse.getMFSleepBySleepDayParse();
                if(sleepDay != null){
                    mfSleepDays.add(sleepDay);
                }
            }
        }
        return mfSleepDays;
    }

    @Override
    public void parse(JSONArray json) {
        super.parse(json);

        Type typeOfT = new TypeToken<List<SleepDayParse>>(){}.getType();
        // Unlike the single-day response, no DateTime adapter is registered here. Any exception
        // from Gson propagates to the caller.
        sleepDayParses = new GsonBuilder().create().fromJson(json.toString(), typeOfT);
    }
}
