package com.portfolio.platform.model;

import com.emporioarmani.connected.R;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;

/**
 * A vibration strength option; only the levels 50, 75 and 100 get a localized title.
 */
public class VibrationStrength {
    public String title;
    public boolean isActive;
    public int vibeStrengthLevel;

    public VibrationStrength(int vibeStrengthLevel, boolean isActive) {
        this.isActive = isActive;
        this.vibeStrengthLevel = vibeStrengthLevel;
        // Start empty so every unknown level ends with an empty title rather than null.
        this.title = "";
        // Levels other than 0, 50, 75 and 100 keep the given active flag but have an empty title.
        if (vibeStrengthLevel != 0) {
            switch (vibeStrengthLevel) {
                case 50:
                    this.title = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_light);
                    break;
                case 75:
                    this.title = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_medium);
                    break;
                case 100:
                    this.title = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_strong);
                    break;
                default:
                    this.title = "";
                    break;
            }
        } else {
            // A level of zero means vibration is off.
            this.isActive = false;
        }
    }

    /**
     * Same level to title mapping as the constructor, without building an object; 0 and unknown
     * levels give an empty string.
     */
    public static String getTitleVibrationFromLevel(int vibeStrengthLevel) {
        String title;
        if (vibeStrengthLevel != 0) {
            switch (vibeStrengthLevel) {
                case 50:
                    title = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_light);
                    break;
                case 75:
                    title = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_medium);
                    break;
                case 100:
                    title = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_vibration_strength_strong);
                    break;
                default:
                    title = "";
                    break;
            }
        } else {
            title = "";
        }
        return title;
    }

    public String getTitle() {
        return this.title;
    }

    public int getVibeStrengthLevel() {
        return this.vibeStrengthLevel;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVibeStrengthLevel(int vibeStrengthLevel) {
        this.vibeStrengthLevel = vibeStrengthLevel;
    }
}
