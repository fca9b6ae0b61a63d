package com.evlaria.frameworks.profile.response;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONObject;

public class MFGetLastestAppVersionResponse extends MFResponse {
    public String appVersion;

    public MFGetLastestAppVersionResponse() {
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    @Override // com.evlaria.frameworks.network.responses.MFResponse
    public void parse(JSONObject object) {
        super.parse(object);
        try {
            // A missing "value" key leaves appVersion unchanged, null unless set earlier.
            if (object.has("value")) {
                this.appVersion = object.getString("value");
            }
        } catch (Exception e) {
            MFLogger.e("MFGetLastestAppVersionResponse", "Error inside MFResponse.parse - e=" + e);
            // A parse failure is reported through httpReturnCode 600 rather than thrown, so
            // callers must check the code; appVersion may still be null.
            this.httpReturnCode = 600;
        }
        MFLogger.d("MFGetLastestAppVersionResponse", "Json: " + object.toString());
    }
}
