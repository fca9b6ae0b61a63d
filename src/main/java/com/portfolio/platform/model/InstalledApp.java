package com.portfolio.platform.model;

import java.util.Comparator;

/**
 * An installed app shown in a selectable list.
 */
public class InstalledApp {

    public String identifier;
    public String title;
    public Boolean isSelected;


    public InstalledApp(String identifier, String title, Boolean isSelected) {

        this.identifier = identifier;
        this.title = title;
        this.isSelected = isSelected;


    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * Orders apps by title ignoring case; a null title throws.
     */
    public static class TitleComparator implements Comparator<InstalledApp> {
        @Override
        public int compare(InstalledApp x, InstalledApp y) {
            return x.getTitle().toLowerCase().compareTo(y.getTitle().toLowerCase());
        }
    }
}
