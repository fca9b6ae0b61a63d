package com.solrerio;

import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.user.Gender;

import java.util.Date;

/**
 * Read-only view of a user profile resource.
 */
public interface UserProfile extends ApiResult<Resource> {

    String getId();
    String getDisplayName();

    Gender getGender();
    @Override
    Resource<UserProfile> getResource();

    ParcelableBoolFlags getImage();
    DeviceIdentity getRole();
    String getFirstName();
    String getLastName();
    String getUsername();
    String getBio();
    Double getWeight();
    PlaceData getLocation();
    Double getHeight();
    String getPhotoUrl();

    String getUnits();
    /**
     * Typed form of the unit setting.
     */
    MeasurementSystem getMeasurementSystem();

    String getMeasurementUnit();
    String getCountry();
    String getLanguage();

    String getTimeZone();
    ProfilePrivacy getPrivacy();
    UserStats getStats();
    Date getCreatedDate();
    Date getUpdatedDate();

}
