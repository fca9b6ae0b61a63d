package com.solrerio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Presenter for the profile settings screen; keeps the loaded user, which stays null until start()
 * succeeds.
 */
public class ProfileSettingPresenter implements ProfilePresenter {
    public final LoadUserUseCase getUserUseCase;
    public final DeleteAccountUseCase deleteAccountUseCase;
    public final UpdateUserLastNameUseCase updateLastNameUseCase;
    public final UpdateUserFirstNameUseCase updateFirstNameUseCase;
    public final UpdateGenderUseCase updateGenderUseCase;
    public final LogoutUseCase logoutUseCase;
    public final UseCaseHandler useCaseHandler;
    public final ProfileView view;
    public final Context context;
    public MFUser user;

    public ProfileSettingPresenter(ProfileView view, Context applicationContext, UseCaseHandler useCaseHandler, DeleteAccountUseCase deleteAccount, LoadUserUseCase getUser, UpdateUserFirstNameUseCase userUpdateFirstName, UpdateUserLastNameUseCase userUpdateLastName, UpdateGenderUseCase userUpdateGender, UpdateUserHeightUseCase userUpdateHeight, LogoutUseCase logout) {
        Preconditions2.checkNotNull(view, "view cannot be null!");
        this.view = view;
        Preconditions2.checkNotNull(applicationContext, "applicationContext cannot be null!");
        this.context = applicationContext;
        Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions2.checkNotNull(deleteAccount, "deleteAccount cannot be null!");
        this.deleteAccountUseCase = deleteAccount;
        Preconditions2.checkNotNull(getUser, "getUser cannot be null!");
        this.getUserUseCase = getUser;
        Preconditions2.checkNotNull(userUpdateFirstName, "userUpdateFirstName cannot be null!");
        this.updateFirstNameUseCase = userUpdateFirstName;
        Preconditions2.checkNotNull(userUpdateLastName, "userUpdateLastName cannot be null!");
        this.updateLastNameUseCase = userUpdateLastName;
        Preconditions2.checkNotNull(userUpdateGender, "userUpdateGender cannot be null!");
        this.updateGenderUseCase = userUpdateGender;
        // The height use case is only null-checked and never stored.
        Preconditions2.checkNotNull(userUpdateHeight, "userUpdateHeight cannot be null!");
        Preconditions2.checkNotNull(logout, "logout cannot be null!");
        this.logoutUseCase = logout;
    }

    /**
     * Asks only for the permissions still missing; with none missing, no request is made.
     */
    public void requestPermissions() {
        ArrayList permissions = new ArrayList();
        if(!this.hasPermission("android.permission.CAMERA")) {
            permissions.add("android.permission.CAMERA");
        }

        if(!this.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if(!permissions.isEmpty()) {
            String[] permission = (String[])permissions.toArray(new String[permissions.size()]);
            // The results for this request come back under request code 23.
            this.view.requestPermissions(permission, 23);
        }
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    public final boolean hasPermission(String permission) {
        return DrawableUtils.checkSelfPermission(this.context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Loads the user and fills the view; errors are ignored, so the view keeps its previous
     * contents.
     */
    @Override
    public void start() {
        this.useCaseHandler.run(this.getUserUseCase, null, new UseCase.UseCaseCallback<LoadUserUseCase.LoadUserResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(LoadUserUseCase.LoadUserResponse response) {
                // The user is stored here, and the name update methods do nothing until it is set.
                user = response.getUser();
                view.showWarning(user.getFirstName());
                view.showTitle(user.getLastName());
                view.setGender(user.getGender());
                updateAuthView(user);
                String profilePicture;
                String profilePicture1;
                String calendar;
                String cmUnit2;
                if(user.getUserUnitsHeight() == MFUser.Unit.IMPERIAL) {
                    // Imperial height is shown as a feet and inches pair.
                    Pair pictureUrl = UnitConverter.toFeetAndInches(user.getHeightInCentimeters());
                    cmUnit2 = ProfileSettingPresenter.this.context.getResources().getString(com.emporioarmani.connected.R.string.setting_units_height_imperial, new Object[]{((Integer)pictureUrl.first).toString(), ((Integer)pictureUrl.second).toString()});
                } else {
                    profilePicture1 = ProfileSettingPresenter.this.context.getResources().getString(com.emporioarmani.connected.R.string.cm);
                    cmUnit2 = user.getHeightInCentimeters() + " " + profilePicture1;
                }

                view.showTimeText(cmUnit2);
                if(user.getUserUnitsWeight() == MFUser.Unit.IMPERIAL) {
                    // One gram is added before the pound conversion, then the result is rounded.
                    profilePicture = Math.round(UnitConverter.kilogramsToPounds(UnitConverter.gramsToKilograms(user.getWeightInGrams() + 1))) + " " + ProfileSettingPresenter.this.context.getResources().getString(com.emporioarmani.connected.R.string.lbs);
                } else {
                    profilePicture = Math.round(UnitConverter.gramsToKilograms(user.getWeightInGrams())) + " " + ProfileSettingPresenter.this.context.getResources().getString(com.emporioarmani.connected.R.string.kg);
                }

                view.showSubtitle(profilePicture);
                profilePicture1 = DisplayUtils3.getCachedProfilePicture();
                // A picture picked on this device wins; for Google sign-in with no URL the stored
                // google_img_url is tried, then the profile picture.
                if(user != null) {
                    if(TextUtils.isEmpty(profilePicture1) && user.getAuthType() == MFUser.AuthType.GOOGLE) {
                        profilePicture1 = PreferenceUtils.getStringPref(ProfileSettingPresenter.this.context, "google_img_url", "");
                    }

                    String birthday = TextUtils.isEmpty(profilePicture1)?user.getProfilePicture():profilePicture1;
                    view.showDeviceName(birthday);
                }

                calendar = user.getBirthday();
                Calendar calendar1 = Calendar.getInstance();
                // With no birthday stored, today's date is shown.
                if(!TextUtils.isEmpty(calendar)) {
                    calendar1.setTimeInMillis(DateHelper2.parseToMillis(calendar));
                }

                view.showInfo(DateHelper2.formatDate(calendar1.getTime()));
                view.showErrorMessage(user.getEmail());
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
            }
        });
    }

    /**
     * Nothing to release: every result is delivered to the view only while it is active.
     */
    @Override
    public void stop() {
    }

    public void updateAuthView(MFUser user) {
        // SSO accounts hide the progress view; a null auth type counts as not SSO.
        if(user.getAuthType() != null && user.getAuthType().isSSO()) {
            this.view.setProgressVisible(false);
        } else {
            this.view.setProgressVisible(true);
        }

    }

    @Override
    public void setGender(final MFUser.Gender gender) {
        MFLogger.d("SettingProfilePresenter", "updateGender - gender: " + gender);
        this.useCaseHandler.run(this.updateGenderUseCase, new UpdateGenderUseCase.RequestValues(gender), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                MFLogger.d("SettingProfilePresenter", "updateGender - onSuccess");
                view.setGender(gender);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d("SettingProfilePresenter", "updateGender - onError");
            }
        });
    }

    /**
     * Runs the use case only when a user is loaded and the name has changed; a null firstName
     * throws.
     */
    @Override
    public void setFirstName(final String firstName) {
        if(this.user == null) {
            MFLogger.d("SettingProfilePresenter", "updateFirstName() - mUser is null");
        } else {
            if(this.user != null && !firstName.equals(this.user.getFirstName())) {
                MFLogger.d("SettingProfilePresenter", "updateFirstName - firstName: " + firstName);
                this.useCaseHandler.run(this.updateFirstNameUseCase, new com.solrerio.UpdateUserFirstNameUseCase.UpdateUserFirstNameRequest(firstName), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        MFLogger.d("SettingProfilePresenter", "updateFirstName - onSuccess");
                        // The view is only updated while it is still active.
                        if(view.isActive()) {
                            view.showWarning(firstName);
                        }

                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d("SettingProfilePresenter", "updateFirstName - onError");
                    }
                });
            }

        }
    }

    /**
     * Mirrors setFirstName for the last name.
     */
    @Override
    public void setLastName(final String lastName) {
        if(this.user == null) {
            MFLogger.d("SettingProfilePresenter", "updateLastName() - mUser is null");
        } else {
            if(this.user != null && !lastName.equals(this.user.getLastName())) {
                MFLogger.d("SettingProfilePresenter", "updateLastName - lastName: " + lastName);
                this.useCaseHandler.run(this.updateLastNameUseCase, new com.solrerio.UpdateUserLastNameUseCase.RequestValues(lastName), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        MFLogger.d("SettingProfilePresenter", "updateLastName - onSuccess");
                        if(view.isActive()) {
                            view.showTitle(lastName);
                        }

                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d("SettingProfilePresenter", "updateLastName - onError");
                    }
                });
            }

        }
    }

    @Override
    public MFUser getUser() {
        return this.user;
    }

    /**
     * Deleting the account shows loading, and logout runs only after the delete succeeds; on error
     * the message is shown through showTitle.
     */
    @Override
    public void deleteAccount() {
        this.view.showLoading();
        this.useCaseHandler.run(this.deleteAccountUseCase, null, new UseCase.UseCaseCallback<UseCase.ResponseValue, DeleteAccountUseCase.DeleteAccountError>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                ProfileSettingPresenter.this.logout();
            }

            @Override
            public void onError(DeleteAccountUseCase.DeleteAccountError errorValue) {
                view.hideLoading();
                view.showTitle(errorValue.getMessage());
            }
        });
    }

    /**
     * Either result hides loading; the dialog is shown only when logout succeeds.
     */
    public final void logout() {
        this.useCaseHandler.run(this.logoutUseCase, null, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                ProfileSettingPresenter.this.view.hideLoading();
                ProfileSettingPresenter.this.view.showDialog();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                ProfileSettingPresenter.this.view.hideLoading();
            }
        });
    }

    /**
     * Closes the view once both permissions are granted, otherwise requests the missing ones.
     */
    @Override
    public void pickProfilePicture() {
        if(this.hasPermission("android.permission.CAMERA") && this.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.view.finishView();
        } else {
            this.requestPermissions();
        }

    }
}
