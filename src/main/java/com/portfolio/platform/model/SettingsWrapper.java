package com.portfolio.platform.model;

/**
 * One row in a settings list; the static builders set the row type and only the fields that type
 * uses, leaving the rest at defaults.
 */
public class SettingsWrapper {
    public final static int TYPE_HEADER = 0, TYPE_LINK_SETTING = 1, TYPE_TEXT_SETTING = 2, TYPE_SWITCH_SETTING = 3, TYPE_CHECKBOX_SETTING = 4,
            TYPE_LOGOUT_BUTTON = 5, TYPE_TEXT_CENTER = 6, TYPE_TEXT_SETTING_UPPER_CASE_FIRST_LETTER = 7,
            TYPE_BETWEEN_ITEM = 8;
    /**
     * Sits outside the 0 to 8 range of the other row types.
     */
    public final static int TYPE_PROFILE_IMAGE = -1;
    /**
     * Marks an image slot as empty; both image fields start with this value until a builder sets
     * them.
     */
    public static final int DRAWABLE_VALUE_DEFAULT = -1;
    public final ClickListener listener;
    public int type;
    public String title, subtitle;
    /**
     * The id is 0 unless set. Step and min are filled only by buildProfileImage.
     */
    public int id = 0, step, min;
    public boolean enabled = true;
    public boolean isChecked;
    public int imageResId = DRAWABLE_VALUE_DEFAULT, imageEndResId = DRAWABLE_VALUE_DEFAULT;
    public String profileName;

    public SettingsWrapper(ClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SettingsWrapper) {
            SettingsWrapper otherWrapper = (SettingsWrapper) obj;
            // Titles are compared by content, so two rows with equal but separately built
            // title strings are equal.
            return (type == otherWrapper.type && (title == null ? otherWrapper.title == null : title.equals(otherWrapper.title)));
        }
        return false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImageEndResId() {
        return imageEndResId;
    }

    public void setImageEndResId(int imageEndResId) {
        this.imageEndResId = imageEndResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when the title is null, which buildHeader and the others
        // allow if passed null; buildTypeBetweenItems sets an empty title so it can be hashed.
        return (type + 1) * 13 + (title.hashCode());
    }

    public void onClick() {
        // The checked state flips before the listener runs, so the listener sees the new value.
        this.isChecked = !isChecked;
        // Headers and separator rows are built with a null listener, so clicking them only toggles
        // isChecked.
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public interface ClickListener {
        void onClick(SettingsWrapper settingsWrapper);
    }

    public static SettingsWrapper buildHeader(String title) {
        SettingsWrapper wrapper = new SettingsWrapper(null);
        wrapper.type = TYPE_HEADER;
        wrapper.title = title;

        return wrapper;
    }

    public static SettingsWrapper buildCheckBoxSetting(int imageId, String title, ClickListener listener) {
        SettingsWrapper wrapper = new SettingsWrapper(listener);
        wrapper.type = TYPE_CHECKBOX_SETTING;
        wrapper.title = title;
        wrapper.imageResId = imageId;

        return wrapper;
    }

    public static SettingsWrapper buildProfileImage(String title, String subtitle, int step, int min, String profileName, ClickListener listener) {
        SettingsWrapper wrapper = new SettingsWrapper(listener);
        wrapper.type = TYPE_PROFILE_IMAGE;
        wrapper.title = title;
        wrapper.subtitle = subtitle;
        wrapper.step = step;
        wrapper.min = min;
        wrapper.profileName = profileName;

        return wrapper;
    }

    public static SettingsWrapper buildTextSetting(String title, String subtitle, ClickListener listener) {
        // Leaves both images at DRAWABLE_VALUE_DEFAULT.
        return buildTextSetting(title, subtitle, listener, DRAWABLE_VALUE_DEFAULT);
    }

    public static SettingsWrapper buildTextSetting(String title, String subtitle, ClickListener listener, int imageResId) {
        return buildTextSetting(title, subtitle, listener, imageResId, DRAWABLE_VALUE_DEFAULT);
    }

    public static SettingsWrapper buildTextSetting(String title, String subtitle, ClickListener listener, int imageResId, int imageIdEnd) {
        SettingsWrapper wrapper = new SettingsWrapper(listener);
        wrapper.type = TYPE_TEXT_SETTING;
        wrapper.title = title;
        wrapper.subtitle = subtitle;
        wrapper.imageResId = imageResId;
        wrapper.imageEndResId = imageIdEnd;
        return wrapper;
    }

    public static SettingsWrapper buildTextSettingUpperCaseFirstLetter(String title, String subtitle, ClickListener listener) {
        return buildTextSettingUpperCaseFirstLetter(title, subtitle, listener, DRAWABLE_VALUE_DEFAULT, DRAWABLE_VALUE_DEFAULT);
    }

    public static SettingsWrapper buildTextSettingUpperCaseFirstLetter(String title, String subtitle, ClickListener listener, int imageResId, int imageIdEnd) {
        SettingsWrapper wrapper = new SettingsWrapper(listener);
        wrapper.type = TYPE_TEXT_SETTING_UPPER_CASE_FIRST_LETTER;
        wrapper.title = title;
        wrapper.subtitle = subtitle;
        wrapper.imageResId = imageResId;
        wrapper.imageEndResId = imageIdEnd;
        return wrapper;
    }

    public static SettingsWrapper buildSwitch(String title, boolean enable, ClickListener listener) {
        SettingsWrapper wrapper = new SettingsWrapper(listener);
        wrapper.type = TYPE_SWITCH_SETTING;
        wrapper.title = title;
        // The switch starts in the given state; each onClick then inverts it.
        wrapper.isChecked = enable;

        return wrapper;
    }

    public static SettingsWrapper buildLogoutButton(String title, ClickListener listener) {
        SettingsWrapper wrapper = new SettingsWrapper(listener);
        wrapper.type = TYPE_LOGOUT_BUTTON;
        wrapper.title = title;
        return wrapper;
    }

    public static SettingsWrapper buildTextCenter(String title, ClickListener listener) {
        SettingsWrapper wrapper = new SettingsWrapper(listener);
        wrapper.type = TYPE_TEXT_CENTER;
        wrapper.title = title;
        return wrapper;
    }

    public static SettingsWrapper buildTypeBetweenItems() {
        SettingsWrapper wrapper = new SettingsWrapper(null);
        wrapper.type = TYPE_BETWEEN_ITEM;
        wrapper.title = "";
        return wrapper;
    }
}
