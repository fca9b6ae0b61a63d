package com.solrerio;

/**
 * One static value shared by all callers; it is null until some code assigns it.
 */
public class StringHolder {
    public static String value;

    public static String getValue() {
        return value;
    }
}
