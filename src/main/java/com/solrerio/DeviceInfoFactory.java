package com.solrerio;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.IdManager;

import java.util.Map;
import java.util.UUID;

public class DeviceInfoFactory {
    public final String appIdentifier;
    public final String appVersionName;
    public final Context context;
    public final IdManager idManager;

    public DeviceInfoFactory(Context context, IdManager idManager, String appIdentifier, String appVersionName) {
        this.context = context;
        this.idManager = idManager;
        this.appIdentifier = appIdentifier;
        this.appVersionName = appVersionName;
    }

    public DeviceInfo createDeviceInfo() {
        Map<IdManager.DeviceIdentifierType, String> deviceIdentifiers = this.idManager.f();
        // A new random UUID is made on every call, so two DeviceInfo objects never share that
        // value.
        return new DeviceInfo(this.idManager.d(), UUID.randomUUID().toString(), this.idManager.e(), this.idManager.l(), deviceIdentifiers.get(IdManager.DeviceIdentifierType.FONT_TOKEN), CommonUtils.n(this.context), this.idManager.k(), this.idManager.h(), this.appIdentifier, this.appVersionName);
    }
}
