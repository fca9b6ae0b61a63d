package com.solrerio;

public class ActivityStoryTout implements com.ua.zenvenix.activitystory.ActivityStoryToutObject {
    /**
     * Restores a tout from the int written by writeToParcel.
     */
    public static android.os.Parcelable.Creator<com.solrerio.ActivityStoryTout> CREATOR = new android.os.Parcelable.Creator<com.solrerio.ActivityStoryTout>() {
        @Override // android.os.Parcelable.Creator
        public com.solrerio.ActivityStoryTout createFromParcel(android.os.Parcel parcel) {
            return new com.solrerio.ActivityStoryTout(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public com.solrerio.ActivityStoryTout[] newArray(int i) {
            return new com.solrerio.ActivityStoryTout[i];
        }
    };
    /**
     * May be null. Null is sent over a parcel as -1.
     */
    public final com.ua.zenvenix.activitystory.ActivityStoryToutObject.Subtype subtype;

    @Override // com.ua.zenvenix.activitystory.ActivityStoryToutObject
    public com.ua.zenvenix.activitystory.ActivityStoryToutObject.Subtype getSubtype() {
        return this.subtype;
    }

    @Override // com.ua.zenvenix.activitystory.ActivityStoryObject
    public com.ua.zenvenix.activitystory.ActivityStoryObject.Type getType() {
        return com.ua.zenvenix.activitystory.ActivityStoryObject.Type.TOUT;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        com.ua.zenvenix.activitystory.ActivityStoryToutObject.Subtype subtype2 = this.subtype;
        // The enum ordinal is stored, so reordering Subtype changes how existing parcels decode.
        parcel.writeInt(subtype2 == null ? -1 : subtype2.ordinal());
    }

    public ActivityStoryTout(com.ua.zenvenix.activitystory.ActivityStoryToutObject.Subtype subtype2) {
        this.subtype = subtype2;
    }

    public ActivityStoryTout(android.os.Parcel parcel) {
        int readInt = parcel.readInt();
        // Any value other than -1 must be a valid ordinal, or the array lookup throws.
        this.subtype = readInt == -1 ? null : com.ua.zenvenix.activitystory.ActivityStoryToutObject.Subtype.values()[readInt];
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
