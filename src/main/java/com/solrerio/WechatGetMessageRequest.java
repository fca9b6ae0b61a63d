package com.solrerio;

import android.os.Bundle;

/**
 * Carries language and country through a Bundle. fromBundle and toBundle must use the same keys
 * for a round trip to work.
 */
public class WechatGetMessageRequest extends WechatBaseRequest {

    public String country;
    public String language;

    public WechatGetMessageRequest(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        language = bundle.getString("_wxapi_getmessage_req_lang");
        country = bundle.getString("_wxapi_getmessage_req_country");
    }

    @Override
    public boolean checkArgs() {
        // Always passes, even when both fields are null.
        return true;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wxapi_getmessage_req_lang", language);
        bundle.putString("_wxapi_getmessage_req_country", country);
    }
}
