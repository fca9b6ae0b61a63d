package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.favorite.MFGetDefaultFavoriteMappingSetResponse;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultLinkFunctionsRequest extends MFBaseRequest {
    public String deviceSerial;

    public DefaultLinkFunctionsRequest(Context context, String deviceSerialNumber) {
        super(context);
        this.deviceSerial = deviceSerialNumber;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public String initApiMethod() {
        // Locale.US keeps the path format independent of the device locale. The serial is inserted
        // into the path unescaped.
        return String.format(Locale.US, "/device-settings/%s/defaultLinkFunctions", new Object[]{this.deviceSerial});
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    /**
     * The body always carries appVersion and os. If building it throws, an empty object is sent
     * instead, so the request still goes out.
     */
    @Override
    public Object initJsonData() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("appVersion", "1.17.3");
            jSONObject.put("os", "android");
            return jSONObject;
        } catch (JSONException e) {
            MFLogger.e("MFGetDefaultFavoriteMappingSetRequest", ".initJsonData - ex=" + e.toString());
            return new JSONObject();
        }
    }

    @Override
    public MFResponse initResponse() {
        // The response is built for the same serial as the request path.
        return new MFGetDefaultFavoriteMappingSetResponse(this.deviceSerial);
    }
}
