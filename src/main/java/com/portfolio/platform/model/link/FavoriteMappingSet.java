package com.portfolio.platform.model.link;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solrerio.GsonConverter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@DatabaseTable(tableName = "favoriteMappingSet")
public class FavoriteMappingSet implements Parcelable {

	public static final String TABLE_NAME = "favoriteMappingSet";
	public static final String COLUMN_LIST_MAPPING_JSON = "listMappingJson";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_LOCALIZED_NAME = "localizedName";
	public static final String COLUMN_SUB_NAME = "subName";
	public static final String COLUMN_LOCALIZED_SUB_NAME = "localizedSubName";
	public static final String COLUMN_DEVICE_FAMILY = "deviceFamily";
	public static final String COLUMN_CREATE_AT = "createAt";
	public static final String COLUMN_UPDATE_AT = "updatedAt";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_OBJECT_ID = "objectId";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_IS_ACTIVE = "isActive";
	public static final String COLUMN_CHECKSUM = "checksum";
	public static final String COLUMN_THUMBNAIL = "thumbnail";
	public static final String TAG = FavoriteMappingSet.class.getSimpleName();

	/**
	 * The int values are what is stored in the type column. Changing them alters the meaning of
	 * existing rows.
	 */
	public enum MappingSetType {
		FEATURE(0),
		DEFAULT(1),
		USER_SAVED(2),
		USER_NOT_SAVED(3);

		public int value;

		MappingSetType(int value) {
			this.value = value;
		}

		/**
		 * An unknown stored value falls back to FEATURE rather than failing, so out-of-range ints
		 * in the type column still load.
		 */
		public static MappingSetType fromInt(int value) {
			for (MappingSetType type : MappingSetType.values()) {
				if (type.getValue() == value) {
					return type;
				}
			}
			return FEATURE;
		}

		public int getValue() {
			return value;
		}
	}

	@DatabaseField(columnName = COLUMN_LIST_MAPPING_JSON)
	public String mappingListJsonString;

	@DatabaseField(columnName = COLUMN_NAME)
	public String name;

	@DatabaseField(columnName = COLUMN_LOCALIZED_NAME)
	public String localizedName;

	@DatabaseField(columnName = COLUMN_SUB_NAME)
	public String subName;

	@DatabaseField(columnName = COLUMN_LOCALIZED_SUB_NAME)
	public String localizedSubName;

	@DatabaseField(columnName = COLUMN_DEVICE_FAMILY)
	public int deviceFamily;

	@DatabaseField(columnName = COLUMN_CREATE_AT)
	public long createAt;

	@DatabaseField(columnName = COLUMN_UPDATE_AT)
	public long updateAt;

	/**
	 * The id is the primary key of the table. A second row with the same id replaces the first
	 * rather than adding another.
	 */
	@DatabaseField(columnName = COLUMN_ID, id = true)
	public String id;

	@DatabaseField(columnName = COLUMN_OBJECT_ID)
	public String objectId;

	@DatabaseField(columnName = COLUMN_IS_ACTIVE)
	public boolean isActive;

	@DatabaseField(columnName = COLUMN_TYPE)
	public int type;

	@DatabaseField(columnName = COLUMN_CHECKSUM)
	public String checksum;

	@DatabaseField(columnName = COLUMN_THUMBNAIL)
	public String thumbnail;

	/**
	 * This field is not a database column. It is rebuilt from the mapping JSON column on first
	 * access.
	 */
	public List<Mapping> mappingList = new ArrayList<>();

	public FavoriteMappingSet() {

	}

	/**
	 * Each array element is converted to a Mapping separately, keeping the order of the stored
	 * JSON array.
	 */
	private List<Mapping> getListMappingFromJson() {
		GsonConverter gsonConverter = new GsonConverter();
		JsonParser jsonStringParser = new JsonParser();
		JsonArray mappingListJsonArray = jsonStringParser.parse(mappingListJsonString).getAsJsonArray();
		List<Mapping> mappingList = new ArrayList<>();
		for (JsonElement jsonElement : mappingListJsonArray) {
			Mapping mapping = gsonConverter.fromJson(jsonElement, Mapping.class);
			mappingList.add(mapping);
		}
		return mappingList;
	}

	public String getChecksum() {
		return checksum;
	}

	public long getCreateAt() {
		return createAt;
	}

	public MFDeviceFamily getDeviceFamily() {
		return MFDeviceFamily.fromInt(this.deviceFamily);
	}

	public String getId() {
		return id;
	}

	public String getLocalizedName() {
		return localizedName;
	}

	public String getLocalizedSubName() {
		return localizedSubName;
	}

	public List<Mapping> getMappingList() {
		synchronized (mappingList) {
			// Rebuild the list from the stored JSON when it has not been loaded yet
			if ((mappingList == null || mappingList.size() == 0) && !TextUtils.isEmpty(mappingListJsonString)) {
				mappingList = getListMappingFromJson();
			}
			return mappingList;
		}
	}

	public String getName() {
		return name;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getSubName() {
		return subName;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public MappingSetType getType() {
		return MappingSetType.fromInt(this.type);
	}

	public long getUpdateAt() {
		return this.updateAt;
	}

	/**
	 * This is a null-tolerant identity check: a null argument gives false. It still requires this
	 * object's id to be non-null.
	 */
	public boolean is(FavoriteMappingSet otherMappingSet) {
		return otherMappingSet != null && this.getId().equals(otherMappingSet.getId());
	}

	public boolean isActive() {
		return isActive;
	}

	/**
	 * Unlike is(), this method dereferences the argument directly.
	 */
	public boolean isSameId(FavoriteMappingSet otherMappingSet) {
		return this.getId().equals(otherMappingSet.getId());
	}

	public boolean isSameMappingList(FavoriteMappingSet mappingSet) {
		if (mappingSet != null && mappingSet.getMappingList() != null) {
			return isSameMappingList(mappingSet.getMappingList());
		}
		// A null set, or a set without a list, is compared as an empty list. That comparison is
		// true only when this set's own list is also empty.
		return isSameMappingList(new ArrayList<Mapping>());
	}

	public boolean isSameName(FavoriteMappingSet otherMappingSet) {
		return this.getName().equals(otherMappingSet.getName());
	}

	/**
	 * This must be called after any change to the mapping list. Only the JSON string is persisted,
	 * so changes to the list alone are lost when the row is saved.
	 */
	public void notifyMappingListChanged() {
		synchronized (mappingList) {
			GsonConverter gsonConverter = new GsonConverter();
			mappingListJsonString = gsonConverter.toJson(mappingList);
		}
	}

	public void setActive(boolean active) {
		isActive = active;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public void setDeviceFamily(MFDeviceFamily deviceFamily) {
		this.deviceFamily = deviceFamily.getValue();
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLocalizedName(String localizedName) {
		this.localizedName = localizedName;
	}

	public void setLocalizedSubName(String localizedSubName) {
		this.localizedSubName = localizedSubName;
	}

	public void setMappingList(
			List<Mapping> mappingList) {
		this.mappingList = mappingList;
		// The JSON column is serialized straight away, so the persisted form follows the new list.
		notifyMappingListChanged();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setType(MappingSetType type) {
		this.type = type.getValue();
	}

	public void setUpdateAt(long updateAt) {
		this.updateAt = updateAt;
	}

	@Override
	public FavoriteMappingSet clone() {
		FavoriteMappingSet item = new FavoriteMappingSet();
		// The clone is given the same list instance, not a copy. Sorting or editing the list
		// through either object affects both.
		item.setMappingList(this.getMappingList());
		item.setName(this.name);
		item.setLocalizedName(this.localizedName);
		item.setSubName(this.subName);
		item.setLocalizedSubName(this.localizedSubName);
		item.setCreateAt(this.createAt);
		item.setUpdateAt(this.updateAt);
		item.setId(this.id);
		item.setObjectId(this.objectId);
		item.setDeviceFamily(this.getDeviceFamily());
		item.setActive(this.isActive);
		item.setType(this.getType());
		item.setChecksum(this.checksum);
		item.setThumbnail(this.thumbnail);
		return item;
	}

	public static final Creator<FavoriteMappingSet> CREATOR = new Creator<FavoriteMappingSet>() {
		@Override
		public FavoriteMappingSet createFromParcel(Parcel in) {
			return new FavoriteMappingSet(in);
		}

		@Override
		public FavoriteMappingSet[] newArray(int size) {
			return new FavoriteMappingSet[size];
		}
	};

	/**
	 * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field on one side breaks the other.
	 */
	public FavoriteMappingSet(Parcel in) {
		in.readTypedList(mappingList, Mapping.CREATOR);
		name = in.readString();
		localizedName = in.readString();
		subName = in.readString();
		localizedSubName = in.readString();
		mappingListJsonString = in.readString();
		deviceFamily = in.readInt();
		createAt = in.readLong();
		updateAt = in.readLong();
		id = in.readString();
		objectId = in.readString();
		isActive = in.readByte() != 0;
		type = in.readInt();
		checksum = in.readString();
		thumbnail = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mappingList);
		dest.writeString(name);
		dest.writeString(localizedName);
		dest.writeString(subName);
		dest.writeString(localizedSubName);
		dest.writeString(mappingListJsonString);
		dest.writeInt(deviceFamily);
		dest.writeLong(createAt);
		dest.writeLong(updateAt);
		dest.writeString(id);
		dest.writeString(objectId);
		dest.writeByte((byte) (isActive ? 1 : 0));
		dest.writeInt(type);
		dest.writeString(checksum);
		dest.writeString(thumbnail);
	}

	public class MappingGestureComparator implements Comparator<Mapping> {
		private MappingGestureComparator() {
		}

		@Override
		public int compare(Mapping leftMapping, Mapping rightMapping) {
			if (leftMapping != null && leftMapping.getGesture() != null) {
				if (rightMapping != null && rightMapping.getGesture() != null) {
					// Mappings that have a gesture sort ahead of those without one. The comparator
					// returns 1 whenever the left gesture is missing, even when the right one is
					// missing too.
					return leftMapping.getGesture().compareTo(rightMapping.getGesture());
				}
				return -1;
			}
			return 1;
		}
	}

	public boolean isSameMappingList(List<Mapping> sourceMappingList) {
		if (sourceMappingList == null || getMappingList() == null) {
			return false;
		}

		// Lists of different lengths are never the same. A null list on either side also returns
		// false.
		if (getMappingList().size() == sourceMappingList.size()) {
			boolean isValidMappingList = true;
			MFLogger.d(TAG, "sourceMappingList before sorting: " + sourceMappingList.toString());
			MFLogger.d(TAG, "comparedMappingList before sorting: " + getMappingList().toString());
			// Both lists are sorted in place by gesture so that entries are compared position by
			// position. The caller's list is reordered as a side effect.
			Collections.sort(sourceMappingList, new MappingGestureComparator());
			Collections.sort(getMappingList(), new MappingGestureComparator());
			// Sorting reorders the cached list, so the JSON column is rewritten to keep the stored
			// form in the same order as the in-memory list.
			notifyMappingListChanged();
			MFLogger.d(TAG, "sourceMappingList after sorting: " + sourceMappingList.toString());
			MFLogger.d(TAG, "comparedMappingList after sorting: " + getMappingList().toString());
			for (int index = 0; index < getMappingList().size(); index++) {
				// Entries at the same sorted position match only when their actions are equal and
				// their extra info is equal, so two sets with the same actions but different extra
				// info do not count as the same.
				if (getMappingList().get(index).getAction() != sourceMappingList.get(index).getAction() || getMappingList().get(index).getAction() == sourceMappingList.get(index).getAction() && !getMappingList().get(index).getExtraInfo().equals(sourceMappingList.get(index).getExtraInfo())) {
					isValidMappingList = false;
				}
			}
			return isValidMappingList;
		}
		return false;
	}
}
