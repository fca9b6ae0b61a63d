package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Swaps a Parse session token and installation id for a login response from "/auth/session", using
 * the basic URL with an empty header instead of bearer auth.
 */
public class MFExchangeParseSessionRequest extends MFBaseRequest {

    public String parseToken;
    public String installationId;

    public MFExchangeParseSessionRequest(Context context, String parseToken, String installationID) {
        super(context);
        this.parseToken = parseToken;
        this.installationId = installationID;
    }

    @Override
    public MFConfiguration initConfiguration() {
        MFHeader header = new MFHeader();
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), header);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        // This is a GET request that still builds a JSON body, so whether the session and
        // installation values are sent depends on how the base request handles a body on GET.
        return HTTPMethod.GET;
    }

    @Override
    public Object initJsonData() {
        // If either put throws, the exception is swallowed and null is returned, so the request
        // goes out with no body at all.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("session", parseToken);
            jsonObject.put("installation", installationId);
            return jsonObject;
        } catch (JSONException e) {
        }
        return null;
    }

    @Override
    public MFResponse initResponse() {
        MFResponse response = new MFLoginResponse();
        response.setCommand(Command.EXCHANGE_TOKEN);
        return response;
    }

    @Override
    public String initApiMethod() {
        return "/auth/session";
    }
}
