package com.portfolio.platform.data;

import com.emporioarmani.connected.R;

/**
 * Values 0 to 6 are single days starting from Sunday; 7 to 10 are groupings.
 */
public enum DateOfWeek {
    SUNDAY(0, R.string.sunday),
    MONDAY(1, R.string.monday),
    TUESDAY(2, R.string.tuesday),
    WEDNESDAY(3, R.string.wednesday),
    THURSDAY(4, R.string.thursday),
    FRIDAY(5, R.string.friday),
    SATURDAY(6, R.string.saturday),
    WEEKDAY(7, R.string.weekdays),
    WEEKEND(8, R.string.weekends),
    EVERY_DAY(9, R.string.every_day),
    NONE(10, R.string.none);

    public int value;
    public int copyResId;

    private DateOfWeek(int value, int copyResId) {
        this.value = value;
        this.copyResId = copyResId;
    }

    public int getCopyResId() {
        return copyResId;
    }

    public int getValue() {
        return value;
    }
    
    /**
     * Any value that matches no constant maps to NONE rather than null.
     */
    public static DateOfWeek fromInt(int i) {
        for (DateOfWeek week : DateOfWeek.values()) {
            if (week.getValue() == i) {
                return week;
            }
        }
        return NONE;
    }
}
