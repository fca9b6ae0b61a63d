package com.solrerio;

import android.os.Bundle;

public abstract class WxBaseResponse {
    public int errorCode;
    public String openId;

    public abstract int getType();

    /**
     * A missing errcode key yields 0, the Bundle.getInt default. A missing openId yields null.
     */
    public void readFromBundle(Bundle bundle) {
        this.errorCode = bundle.getInt("_wxapi_baseresp_errcode");
        bundle.getString("_wxapi_baseresp_errstr");
        bundle.getString("_wxapi_baseresp_transaction");
        this.openId = bundle.getString("_wxapi_baseresp_openId");
    }
}
