package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User record stored in the "user" collection; parcel handling comes from the base entity.
 */
public class UserEntity extends BaseEntity<UserProfile2> {

    /**
     * Recreates a user from a parcel through the parcel constructor.
     */
    public static Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    public UserEntity() {
        super();
    }

    @Override
    public String getCollectionName() {
        return "user";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserEntity(Parcel parcel) {
        super(parcel);
    }
}
