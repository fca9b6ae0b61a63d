package com.solrerio;

import android.os.Bundle;

/**
 * Stand-in for a request of the WeChat SDK (not on the class path): its type, its arguments
 * check, and how it travels in a Bundle.
 */
public abstract class WechatBaseRequest {
    public String transaction;
    public String openId;

    public abstract int getType();

    public abstract boolean checkArgs();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putString("_wxapi_basereq_transaction", transaction);
        bundle.putString("_wxapi_basereq_openid", openId);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("_wxapi_basereq_transaction");
        openId = bundle.getString("_wxapi_basereq_openid");
    }
}
