/*
 * Builds a GET whose query carries the family value, offset and size, and pairs it with a response
 * object that is told the same family.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.response.link.favorite.MFGetListSavedFavoriteMappingSetResponse;

/**
 * Lists one page of the user's saved mapping sets of a device family: GET of /link/mapping-sets,
 * read into MFGetListSavedFavoriteMappingSetResponse.
 */
public class FavoriteMappingsRequest extends BearerRequest {
    public final MFDeviceFamily deviceFamily;
    public final String offset;
    public final String size;

    public FavoriteMappingsRequest(Context context, MFDeviceFamily deviceFamily, String offset, String size) {
        // The three values are formatted into the path as given; for example, offset "0" and size
        // "20" end the path with &offset=0&size=20. A null deviceFamily throws here, before the
        // request exists.
        super(context, HTTPMethod.GET, String.format("/link/mapping-sets?deviceFamily=%s&offset=%s&size=%s", deviceFamily.getValue(), offset, size));
        this.deviceFamily = deviceFamily;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetListSavedFavoriteMappingSetResponse(deviceFamily);
    }
}
