package com.portfolio.platform.response.link;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.enums.DefaultMappingSet;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFListMappingResponse extends MFResponse {

	public List<Mapping> mappingList;

	public MFListMappingResponse() {
	}

	public List<Mapping> getMappingList() {
		return mappingList;
	}

	/**
	 * Builds the mapping list, drops entries whose action is 0, then swaps the SAM-family mappings
	 * for the list DefaultMappingSet derives from them.
	 */
	public void parse(final JSONArray json) {
		super.parse(json);
		mappingList = new ArrayList<Mapping>();

		try {
			if(json.length() > 0){
				for(int i = 0; i < json.length(); i++){
					JSONObject object = json.getJSONObject(i);
					Mapping mapping = new Mapping();
					if (object.has("objectId")) {
						mapping.setObjectId(object.getString("objectId"));
					}

					if (object.has("deviceId")) {
						mapping.setDeviceId(object.getString("deviceId"));
					}

					if (object.has("gesture")) {
						mapping.setGesture(Gesture.fromInt(object.getInt("gesture")));
					}

					if (object.has("action")) {
						mapping.setAction(object.getInt("action"));
					}

					// Action 0 means no mapping, so such entries are left out entirely.
					if (0 != mapping.getAction()) {
						if (object.has("updatedAt")) {
							mapping.setUpdatedAt(object.getString("updatedAt"));
						}

						if (object.has("extraInfo"))
							mapping.setExtraInfo(object.getString("extraInfo"));
						mappingList.add(mapping);
					}
				}
			}
		} catch (JSONException e) {
			MFLogger.e("MFListMappingResponse",
					"Error Inside MFListMappingResponse.parse - ex=" + e.toString());
		}

		// Iterating a copy lets matching entries be removed from mappingList without a
		// ConcurrentModificationException.
		List<Mapping> tmpMappingList = new ArrayList<>();
		tmpMappingList.addAll(mappingList);

		List<Mapping> resultList = new ArrayList<>();
		for (Mapping mapping : tmpMappingList) {
			String deviceId = mapping.getDeviceId();
			MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(deviceId);
			if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
				resultList.add(mapping);
				mappingList.remove(mapping);
			}
		}
		// The first SAM mapping's device id stands for the whole group, so all SAM entries are
		// treated as one device. The result is appended after the non-SAM mappings, changing the
		// order.
		if (!resultList.isEmpty()) {
			String deviceId = resultList.get(0).getDeviceId();
			resultList = DefaultMappingSet.getDefaultMappingList(deviceId, resultList);
		}
		mappingList.addAll(resultList);
	}
}
