/*
 * Computes ages in whole years from a birth date, using the default calendar and the current
 * clock.
 */
package com.solrerio;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for the sign-up and profile forms.
 */
public class DateUtil {

    /**
     * Whole years from the birth date to today; the year counts only once its birthday has passed.
     */
    public static int getAge(Date birthDate) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Born on day 200, a person on day 150 thirty years later is 29; on the birthday itself
        // the days are equal, so the year counts.
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }
}
