package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;

/**
 * Profile contract; gender is set as an MFUser.Gender value, not a string; names are saved one
 * at a time.
 */
public interface ProfilePresenter extends BasePresenter {
    void deleteAccount();

    MFUser getUser();

    void pickProfilePicture();

    void setFirstName(String firstName);

    void setGender(MFUser.Gender gender);

    void setLastName(String lastName);
}
