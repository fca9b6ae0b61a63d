package com.evlaria.frameworks.profile;

import android.content.Context;
import android.text.TextUtils;

import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Profile view with no state of its own besides the context and image bytes. Every getter and
 * setter goes through MFProfileUtils on each call, so two instances built on the same context read
 * and write the same values.
 */
public class MFUser {

    public enum Gender {
        FEMALE("F"),
        MALE("M"),
        OTHER("O"),
        RATHER_NOT_SAY("NA");

        public final String value;

        Gender(String gender) {
            this.value = gender;
        }

        /**
         * Matching ignores case and uses the short codes, not the enum names. Empty input and any
         * unknown code both give RATHER_NOT_SAY, so this never returns null.
         */
        public static Gender fromString(String value) {
            if (TextUtils.isEmpty(value)) {
                return RATHER_NOT_SAY;
            }

            for (Gender gender : Gender.values()) {
                if (value.equalsIgnoreCase(gender.value)) {
                    return gender;
                }
            }

            return RATHER_NOT_SAY;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum Unit {
        IMPERIAL("imperial"),
        METRIC("metric");

        public String value;

        Unit(String unit) {
            this.value = unit;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Only "imperial" (in any case) gives IMPERIAL; every other string, including an empty
         * one, gives METRIC. A null argument throws, because the method is called on it.
         */
        public static Unit fromString(String value) {
            if (value.equalsIgnoreCase("imperial")) {
                return IMPERIAL;
            }
            return METRIC;
        }
    }

    public enum AuthType {
        EMAIL("email", false),
        FACEBOOK("facebook", true),
        GOOGLE("google", true),
        WECHAT("wechat", true),
        WEIBO("weibo", true);

        public final String value;
        public boolean isSSO;

        AuthType(String value, boolean isSSO) {
            this.value = value;
            this.isSSO = isSSO;
        }

        public String getValue() {
            return this.value;
        }

        public boolean isSSO() {
            return this.isSSO;
        }

        /**
         * Unlike the other lookups, this returns null for empty or unknown input, so callers must
         * check for null.
         */
        public static AuthType fromString(String value) {
            if (!TextUtils.isEmpty(value)) {
                for (AuthType type : AuthType.values()) {
                    if (value.equalsIgnoreCase(type.value)) {
                        return type;
                    }
                }
            }
            return null;
        }
    }

    public Context context;
    public byte[] imageFile = null;

    public byte[] getImageFile() {
        return imageFile;
    }

    public void setImageFile(byte[] imageFile) {
        this.imageFile = imageFile;
    }


    public MFUser(Context context) {
        this.context = context;
    }


    public String getCreatedAt() {
        return MFProfileUtils.getInstance().getCreatedAt(context);
    }


    public void setCreatedAt(String createdAt) {
        MFProfileUtils.getInstance().setCreatedAt(context, createdAt);
    }


    public String getUpdatedAt() {
        return MFProfileUtils.getInstance().getUpdateAt(context);
    }


    public void setUpdatedAt(String updatedAt) {
        MFProfileUtils.getInstance().setUpdateAt(context, updatedAt);
    }


    public String getEmail() {
        return MFProfileUtils.getInstance().getUserEmail(context);
    }


    public void setEmail(String email) {
        MFProfileUtils.getInstance().setUserEmail(context, email);
    }


    /**
     * An empty stored value means IMPERIAL here, whereas passing it straight to Unit.fromString
     * would give METRIC.
     */
    public Unit getDisplayUnit() {
        String unit = MFProfileUtils.getInstance().getUserUnitDisplay(context);
        if (TextUtils.isEmpty(unit)) {
            return MFUser.Unit.IMPERIAL;
        }

        return Unit.fromString(unit);
    }


    public void setDisplayUnit(Unit displayUnit) {
        MFProfileUtils.getInstance().setUserUnitDisplay(context, displayUnit);
    }


    public String getHref() {
        return MFProfileUtils.getInstance().getUserHref(context);
    }


    public void setHref(String href) {
        MFProfileUtils.getInstance().setUserHref(context, href);
    }


    /**
     * The value is kept as a string. Empty gives 0, and a non-numeric value makes Integer.valueOf
     * throw NumberFormatException.
     */
    public int getHeightInCentimeters() {
        String currentHeight = MFProfileUtils.getInstance().getUserHeight(context);
        if (!TextUtils.isEmpty(currentHeight)) {
            return Integer.valueOf(currentHeight);
        }
        return 0;
    }


    public void setHeightInCentimeters(int heightInCentimeters) {
        MFProfileUtils.getInstance().setUserHeight(context, String.valueOf(heightInCentimeters));
    }


    public String getUserId() {
        return MFProfileUtils.getInstance().getUserId(context);
    }


    public String getUserObjectId() {
        return MFProfileUtils.getInstance().getUserObjectId(context);
    }

    public String getExternalId() {
        return MFProfileUtils.getInstance().getExternalUserId(context);
    }


    public void setExternalId(String externalId) {
        MFProfileUtils.getInstance().setExternalUserId(context, externalId);
    }


    public void setUserObjectId(String objectId) {
        MFProfileUtils.getInstance().setUserObjectId(context, objectId);
    }


    public String getFirstName() {
        return MFProfileUtils.getInstance().getUserFirstName(context);
    }


    public void setFirstName(String firstName) {
        MFProfileUtils.getInstance().setUserFirstName(context, firstName);
    }


    public String getLastName() {
        return MFProfileUtils.getInstance().getUserLastName(context);
    }


    public void setLastName(String lastName) {
        MFProfileUtils.getInstance().setUserLastName(context, lastName);
    }


    public String getProfilePicture() {
        return MFProfileUtils.getInstance().getUserProfilePic(context);
    }


    public void setProfilePicture(String picture) {
        MFProfileUtils.getInstance().setUserProfilePic(context, picture);
    }


    public String getRegisterDate() {
        return MFProfileUtils.getInstance().getRegisterDate(context);
    }


    public void setRegisterDate(String registerDate) {
        MFProfileUtils.getInstance().setRegisterDate(context, registerDate);
    }


    /**
     * Same rules as height: empty gives 0, and a non-numeric stored string throws
     * NumberFormatException.
     */
    public int getWeightInGrams() {
        String currentWeight = MFProfileUtils.getInstance().getUserWeight(context);
        if (!TextUtils.isEmpty(currentWeight)) {
            return Integer.valueOf(currentWeight);
        }
        return 0;
    }

    public void setWeightInGrams(int weightInGrams) {
        MFProfileUtils.getInstance().setUserWeight(context, String.valueOf(weightInGrams));
    }

    /**
     * Display unit, read without an imperial default.
     */
    public Unit getUnit() {
        // Here an empty stored value gives METRIC, because Unit.fromString treats anything but
        // "imperial" that way.
        return Unit.fromString(MFProfileUtils.getInstance().getUserUnitDisplay(context));
    }

    public void setUnit(Unit unit) {
        MFProfileUtils.getInstance().setUserUnitDisplay(context, unit);
    }

    public Gender getGender() {
        return MFProfileUtils.getInstance().getUserGender(context);
    }

    public void setGender(Gender gender) {
        MFProfileUtils.getInstance().setUserGender(context, gender);
    }

    public String getBirthday() {
        return MFProfileUtils.getInstance().getUserBirthDay(context);
    }

    public void setBirthday(String birthday) {
        MFProfileUtils.getInstance().setUserBirthDay(context, birthday);
    }

    public String getActiveDeviceId() {
        return MFProfileUtils.getInstance().getUserActiveDeviceId(context);
    }

    public void setActiveDeviceId(String activeDeviceId) {
        MFProfileUtils.getInstance().setUserActiveDeviceId(context, activeDeviceId);
    }

    public void setUsername(String username) {
        MFProfileUtils.getInstance().setUsername(context, username);
    }

    public String getUsername() {
        return MFProfileUtils.getInstance().getUsername(context);
    }

    public AuthType getAuthType() {
        return AuthType.fromString(MFProfileUtils.getInstance().getUserAuthType(context));
    }

    /**
     * Stores the lowercase code, which AuthType.fromString reads back. A null argument throws.
     */
    public void setAuthType(AuthType authType) {
        MFProfileUtils.getInstance().setUserAuthType(context, authType.getValue());
    }

    /**
     * Stored as the text "true" or "false".
     */
    public void setRegistrationComplete(boolean isRegistrationComplete) {
        MFProfileUtils.getInstance()
                .setIsRegistrationComplete(context, String.valueOf(isRegistrationComplete));
    }

    public boolean isRegistrationComplete() {
        // Boolean.valueOf gives true only for "true", ignoring case. Anything else, including a
        // missing value, reads as false.
        return Boolean.valueOf(MFProfileUtils.getInstance().getIsRegistrationComplete(context));
    }


    public void setCurrentStepGoal(int currentStepGoal) {
        MFProfileUtils.getInstance().setStepGoal(context, currentStepGoal);
    }


    public int getCurrentStepGoal() {
        return MFProfileUtils.getInstance().getStepGoal(context);
    }


    public int getCurrentSleepGoal() {
        return MFProfileUtils.getInstance().getSleepGoal(context);
    }


    public void setCurrentSleepGoal(int currentStepGoal) {
        MFProfileUtils.getInstance().setSleepGoal(context, currentStepGoal);
    }


    public void setShareDataWithBrand(boolean share) {
        MFProfileUtils.getInstance().setIsShareWithBrand(context, share);
    }


    public boolean isShareDataWithBrand() {
        return MFProfileUtils.getInstance().getIsShareDataWithBrand(context);
    }


    /**
     * A null list leaves the stored value unchanged, while an empty list stores "" and reads back
     * as an empty list.
     */
    public void setIntegrations(List<String> integrations) {
        if (integrations == null) {
            return;
        }
        // Stored as one string, each entry followed by "_"
        String intergrationsStr = "";
        for (String intergration : integrations) {
            // For example, ["a", "b"] becomes "a_b_". An entry that itself contains "_" will come
            // back as several entries.
            intergrationsStr += intergration + "_";
        }
        MFProfileUtils.getInstance().setInteration(context, intergrationsStr);
    }


    public List<String> getIntegrations() {
        String intergrationsStr = MFProfileUtils.getInstance().getIntegrations(context);
        if (TextUtils.isEmpty(intergrationsStr)) {
            return new ArrayList<>();
        }
        // split drops trailing empty strings, so the final "_" adds no empty entry: "a_b_" gives
        // ["a", "b"].
        String[] interStrs = intergrationsStr.split("_");
        return new ArrayList<String>(Arrays.asList(interStrs));
    }


    public void setUserUnitsHeight(Unit unit) {
        MFProfileUtils.getInstance().setUserUnitsHeight(context, unit);
    }


    public void setUserUnitsWeight(Unit unit) {
        MFProfileUtils.getInstance().setUserUnitsWeight(context, unit);
    }


    public void setUserUnitsDistance(Unit unit) {
        MFProfileUtils.getInstance().setUserUnitsDistance(context, unit);
    }


    /**
     * An empty stored value gives IMPERIAL, the same default as getDisplayUnit.
     */
    public Unit getUserUnitsHeight() {
        String height = MFProfileUtils.getInstance().getUserUnitsHeight(context);
        if (TextUtils.isEmpty(height)) {
            return MFUser.Unit.IMPERIAL;
        }

        return Unit.fromString(height);
    }


    /**
     * An empty stored value gives IMPERIAL.
     */
    public Unit getUserUnitsWeight() {
        String weight = MFProfileUtils.getInstance().getUserUnitsWeight(context);
        if (TextUtils.isEmpty(weight)) {
            return MFUser.Unit.IMPERIAL;
        }

        return Unit.fromString(weight);
    }


    /**
     * An empty stored value gives IMPERIAL.
     */
    public Unit getUserUnitsDistance() {
        String distance = MFProfileUtils.getInstance().getUserUnitsDistance(context);
        if (TextUtils.isEmpty(distance)) {
            return MFUser.Unit.IMPERIAL;
        }

        return Unit.fromString(distance);
    }

    public void setDiagnosticEnable(boolean isDiagnosticEnable) {
        MFProfileUtils.getInstance().setDiagnosticEnable(context, isDiagnosticEnable);
    }

    public boolean isDiagnosticEnable() {
        return MFProfileUtils.getInstance().isDiagnosticEnable(context);
    }

    public void setLinkOnboarding(boolean isDone) {
        MFProfileUtils.getInstance().setLinkOnbardingDone(context, isDone);
    }

    public boolean isLinkOnboardingComplete() {
        return MFProfileUtils.getInstance().isLinkOnboardingComplete(context);
    }

    /**
     * Curiosity
     */
    public boolean isCuriosityOnboardingComplete() {
        return MFProfileUtils.getInstance().isCuriosityOnboardingDone(context);
    }

    /**
     * Curiosity
     *
     * @param isDone
     */
    public void setCuriosityOnboarding(boolean isDone) {
        MFProfileUtils.getInstance().setCuriosityOnboardingDone(context, isDone);
    }

    /**
     * Fitness
     *
     * @param isDone
     */
    public void setFitnessOnboarding(boolean isDone) {
        MFProfileUtils.getInstance().setFitnessOnboardingDone(context, isDone);
    }

    /**
     * Fitness
     */
    public boolean isFitnessOnboardingComplete() {
        return MFProfileUtils.getInstance().isFitnessOnboardingDone(context);
    }

    /**
     * All onboarding
     */
    public boolean isAllOnboardingComplete() {
        return MFProfileUtils.getInstance().isAllOnboardingComplete(context);
    }

    public boolean isNotificationOnboardingComplete() {
        return MFProfileUtils.getInstance().isNotificationOnboardingDone(context);
    }

    public void setNotificationOnboarding(boolean isDone) {
        MFProfileUtils.getInstance().setNotificationOnboardingDone(context, isDone);
    }

    public void setAllOnboardingComplete(boolean isDone) {
        MFProfileUtils.getInstance().setAllOnboardingComplete(context, isDone);
    }

    public void setIsEmailOpt(boolean isEmailOpt) {
        MFProfileUtils.getInstance().setIsEmailOpt(context, isEmailOpt);
    }

    public boolean isEmailOpt() {
        return MFProfileUtils.getInstance().isEmailOpt(context);
    }

    public void setIsEmailProgress(boolean isEmailProgress) {
        MFProfileUtils.getInstance().setIsEmailProgress(context, isEmailProgress);
    }

    public boolean isEmailProgress() {
        return MFProfileUtils.getInstance().isEmailProgress(context);
    }


    public void setBrand(String brand) {
        MFProfileUtils.getInstance().setBrand(context, brand);
    }


    public String getBrand() {
        return MFProfileUtils.getInstance().getBrand(context);
    }


    public void setMarketingOptIn(boolean isOpt) {
        MFProfileUtils.getInstance().setMarketingOptIn(context, isOpt);
    }


    public boolean isMarketingOptIn() {
        return MFProfileUtils.getInstance().isMarketingOptIn(context);
    }


    public boolean isAuthSSO() {
        // The null check is needed because getAuthType returns null for an empty or unknown stored
        // type. Each call reads the stored value again.
        return getAuthType() != null && getAuthType().isSSO();
    }

    /**
     * A user exists only while a non-empty access token is stored. Otherwise this returns null,
     * and callers must handle that.
     */
    public static MFUser getCurrentUser(Context context) {
        if (!TextUtils.isEmpty(MFProfileUtils.getInstance().getUserAccessToken(context))) {
            return new MFUser(context);
        } else {
            return null;
        }
    }


    /**
     * Uses the same six fields that equals compares. The sum is built in a long and narrowed to
     * int only at the end.
     */
    @Override
    public int hashCode() {
        int result = 3;
        long num = 21;
        num += getDisplayUnit().hashCode();
        num += getEmail().hashCode();
        num += getFirstName().hashCode();
        num += getLastName().hashCode();
        // Height and weight are added as their raw values, for example 170 cm and 70000 g add
        // 70170.
        num += getHeightInCentimeters();
        num += getWeightInGrams();

        return (int) (num + result);
    }


    @Override
    public boolean equals(Object obj) {

        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof MFUser)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        MFUser rhs = (MFUser) obj;

        // Compares stored profile values read fresh on both sides, not object state, so two
        // instances on the same context compare equal.
        return this.getDisplayUnit() == rhs.getDisplayUnit()
                      && this.getWeightInGrams() == rhs.getWeightInGrams()
                      && this.getHeightInCentimeters() == rhs.getHeightInCentimeters()
                      && TextUtils.equals(this.getLastName(), rhs.getLastName())
                      && TextUtils.equals(this.getFirstName(), rhs.getFirstName())
                      && TextUtils.equals(this.getEmail(), rhs.getEmail());
    }


    @Override
    public String toString() {
        return "";
    }
}
