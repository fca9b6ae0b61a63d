package com.portfolio.platform.response.link;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONObject;

public class MFMappingResponse extends MFResponse {
	public Mapping mMapping;

	public MFMappingResponse() {
	}

	public Mapping getMapping() {
		return mMapping;
	}

	/**
	 * Every field is optional; the Mapping is always created, so getMapping() is non-null after
	 * parse even on a malformed object.
	 */
	public void parse(final JSONObject json) {
		super.parse(json);
		mMapping = new Mapping();

		try {
			if (json.has("objectId")) {
				mMapping.setObjectId(json.getString("objectId"));
			}

			if (json.has("deviceId")) {
				mMapping.setDeviceId(json.getString("deviceId"));
			}

			if (json.has("gesture")) {
				mMapping.setGesture(Gesture.fromInt(json.getInt("gesture")));
			}

			if (json.has("action")) {
				mMapping.setAction(json.getInt("action"));
			}

			if (json.has("updatedAt")) {
				mMapping.setUpdatedAt(json.getString("updatedAt"));
			}

			if (json.has("extraInfo"))
				mMapping.setExtraInfo(json.getString("extraInfo"));
		} catch (Exception e) {
			MFLogger.e("MFMappingResponse",
					"Error Inside MFMappingResponse.parse - ex=" + e.toString());
		}
	}
}
