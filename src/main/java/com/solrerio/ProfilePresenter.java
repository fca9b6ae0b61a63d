package com.solrerio;

import com.evlaria.frameworks.profile.MFUser;

/**
 * Profile contract; gender is set as an MFUser.Gender value, not a string.
 */
public interface ProfilePresenter extends BasePresenter {
    void close();

    MFUser getUser();

    void refresh();

    void setEmail(String email);

    void setGender(MFUser.Gender gender);

    void setNickname(String nickname);
}
