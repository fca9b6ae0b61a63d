/*
 * Wraps one sleep session in a POST: the constructor turns the session into a
 * SleepSessionParseRequest, initJsonData serialises that object with gsonJson as the body, and
 * initResponse names MFGetSleepSessionResponse as the object the reply is read into.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.SleepSessionParseRequest;
import com.portfolio.platform.response.sleep.MFGetSleepSessionResponse;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;

/**
 * Uploads a new sleep session: POST to /night/sleep/sessions, answered with the stored session
 * and its objectId.
 */
public class SleepSessionUploadRequest extends BearerRequest {
    /**
     * Set in the constructor and read by initJsonData, which serialises whatever the field holds
     * when it is called.
     */
    public SleepSessionParseRequest parseRequest;

    public SleepSessionUploadRequest(Context context, MFSleepSession mfSleepSession) {
        super(context, HTTPMethod.POST, "/night/sleep/sessions");
        this.parseRequest = new SleepSessionParseRequest(mfSleepSession);
    }

    @Override
    public Object initJsonData() {
        return gsonJson(this.parseRequest);
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetSleepSessionResponse();
    }
}
