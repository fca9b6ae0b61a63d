package com.portfolio.platform.response.sleep;

import com.google.gson.GsonBuilder;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.MFSleepStatisticParse;

import org.json.JSONObject;

public class MFSleepStatisticRespond extends MFResponse {

    public MFSleepStatisticParse mSleepStatisticParse;

    public MFSleepStatisticRespond() {
        super();
    }

    /**
     * Returns 0 before parse or when the body deserialized to null. That cannot be told apart from
     * a real average of zero minutes.
     */
    public double getAvgSleepMinutes() {
        if (mSleepStatisticParse != null) {
            return mSleepStatisticParse.getAverageSleepMinutes();
        }
        return 0;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        // No DateTime adapter is registered here, and parse errors propagate to the caller.
        mSleepStatisticParse = new GsonBuilder().create().fromJson(json.toString(), MFSleepStatisticParse.class);
    }
}
