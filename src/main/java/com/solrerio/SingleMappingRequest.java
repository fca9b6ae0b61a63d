/*
 * An abstract POST of one mapping, serialized by MappingJson.toJson, with MFMappingResponse as the
 * reply parser. The base class is given no path; each subclass supplies it.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.link.MFMappingResponse;

/**
 * Posts one button mapping; the reply is the stored mapping.
 */
public abstract class SingleMappingRequest extends BearerRequest {
    public Mapping mapping;

    public SingleMappingRequest(Context context, Mapping mapping) {
        // The path passed here is null. The subclass's initApiMethod provides the real one.
        super(context, HTTPMethod.POST, null);
        this.mapping = mapping;
    }

    /**
     * The path, read from the mapping when the request is sent.
     */
    @Override
    public abstract String initApiMethod();

    @Override
    public Object initJsonData() {
        return MappingJson.toJson(mapping);
    }

    @Override
    public MFResponse initResponse() {
        return new MFMappingResponse();
    }
}
