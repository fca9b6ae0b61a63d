package com.portfolio.platform.data;

/**
 * A lazily created shared singleton; getInstance is not synchronized.
 */
public class ActiveFavoriteMappingSetCriteria {

    public static ActiveFavoriteMappingSetCriteria instance;
    public boolean isListUserSavedLoaded;
    public boolean isListFeaturedLoaded;
    public boolean isDefaultLoaded;

    public static ActiveFavoriteMappingSetCriteria getInstance() {
        if (instance == null) {
            instance = new ActiveFavoriteMappingSetCriteria();
            instance.reset();
        }
        return instance;
    }

    /**
     * True only once all three loads have been marked done; reset() clears all three together.
     */
    public boolean isAllCriteriaReady() {
        return isListUserSavedLoaded && isListFeaturedLoaded && isDefaultLoaded;
    }

    public void reset() {
        this.isListFeaturedLoaded = false;
        this.isListUserSavedLoaded = false;
        this.isDefaultLoaded = false;
    }

    public void setDefaultLoaded(boolean defaultLoaded) {
        isDefaultLoaded = defaultLoaded;
    }

    public void setListFeaturedLoaded(boolean listFeaturedLoaded) {
        isListFeaturedLoaded = listFeaturedLoaded;
    }

    public void setListUserSavedLoaded(boolean listUserSavedLoaded) {
        isListUserSavedLoaded = listUserSavedLoaded;
    }
}
