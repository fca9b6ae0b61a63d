/*
 * Converts between three stage counts and their bracketed text; the output of getSleepDistribution
 * always reads back to the same values through getSleepDistributionByString.
 */
package com.solrerio.wearables.fsl.sleep;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Minutes of a sleep spent awake, in light and in deep sleep. Stored as the text
 * "[awake,light,deep]".
 */
public class SleepDistribution {
    private final int awake;
    private final int light;
    private final int deep;

    public SleepDistribution(int awake, int light, int deep) {
        this.awake = awake;
        this.light = light;
        this.deep = deep;
    }

    public int getAwake() {
        return awake;
    }

    public int getLight() {
        return light;
    }

    public int getDeep() {
        return deep;
    }

    public int getTotalMinuteBySleepDistribution() {
        // Sum of the three stages: 5 awake, 120 light and 60 deep give 185.
        return awake + light + deep;
    }

    /**
     * The minutes as an array: awake, light, deep.
     */
    public int[] getArrayDistribution() {
        return new int[]{awake, light, deep};
    }

    /**
     * The stored text of this distribution.
     */
    public String getSleepDistribution() {
        // For 5, 120 and 60 this gives "[5,120,60]".
        return "[" + awake + "," + light + "," + deep + "]";
    }

    /**
     * Reads a stored distribution; missing or unreadable text gives all zeros.
     */
    public static SleepDistribution getSleepDistributionByString(String text) {
        if (text == null || text.isEmpty()) {
            return new SleepDistribution(0, 0, 0);
        }
        try {
            JSONArray minutes = new JSONArray(text);
            // optInt returns 0 for a missing or non-numeric entry, so "[5]" reads as 5, 0, 0, and
            // entries after the third are ignored.
            return new SleepDistribution(minutes.optInt(0), minutes.optInt(1), minutes.optInt(2));
        } catch (JSONException e) {
            // Text that is not a JSON array, such as the same numbers without brackets, lands
            // here.
            return new SleepDistribution(0, 0, 0);
        }
    }
}
