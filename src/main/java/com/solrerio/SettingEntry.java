package com.solrerio;

public class SettingEntry {

    /**
     * The arguments are accepted but not stored.
     */
    public SettingEntry(String entryText, int iconRes, int plusIconRes) {
    }
}
