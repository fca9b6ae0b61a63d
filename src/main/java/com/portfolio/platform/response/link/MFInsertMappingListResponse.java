package com.portfolio.platform.response.link;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonParseException;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.responses.MFResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Reads the per-item results of a batch mapping insert: each element pairs the mapping ("_item")
 * with its status ("_status").
 */
public class MFInsertMappingListResponse extends MFResponse {
	public static final String ITEM_ID = "_item";
	public static final String STATUS_ID = "_status";
	public static final String ERROR_ID = "_errors";
	public List<MappingStatus> mMappingStatusList;

	public MFInsertMappingListResponse() {
	}

	public List<MappingStatus> getMappingList() {
		return mMappingStatusList;
	}

	/**
	 * The whole array is mapped through the converter in one call; the Gesture adapter is needed
	 * because gestures arrive as integer ids, not enum names.
	 */
	public void parse(final JSONArray json) {
		super.parse(json);
		// Replaced by the converter result below; this empty list only stands if conversion
		// throws.
		mMappingStatusList = new ArrayList<MappingStatus>();
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Gesture.class, new ObjectTypeDeserializer());
		Gson converter = builder.create();
		Type mappingListType = new TypeToken<List<MappingStatus>>() {
		}.getType();
		mMappingStatusList = converter.fromJson(json.toString(), mappingListType);
	}

	public static class ObjectTypeDeserializer implements JsonDeserializer<Gesture> {
		/**
		 * Converts the numeric gesture id in the JSON data to a {@link Gesture}.
		 *
		 * @param json    The JSON data being deserialized
		 * @param typeOfT The type of the Object to deserialize to
		 * @param context The deserialization context (not used)
		 * @return the gesture for the id
		 */
		@Override
		public Gesture deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
				throws JsonParseException {
			int gestureId = json.getAsInt();
			return Gesture.fromInt(gestureId);
		}
	}

	public static class MappingStatus {
		@SerializedName(ITEM_ID)
		public Mapping mapping;
		@SerializedName(STATUS_ID)
		public String status;

		public Mapping getMapping() {
			return mapping;
		}

		/**
		 * Only the exact, case-sensitive status "ERROR" counts as a failure.
		 */
		public boolean isError() {
			if (status.equals("ERROR")) {
				return true;
			}
			return false;
		}
	}
}
