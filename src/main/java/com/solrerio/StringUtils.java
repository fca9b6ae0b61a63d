package com.solrerio;

import java.util.regex.Pattern;

public class StringUtils {
    private final static Pattern REGEX = Pattern.compile("\\$\\{(.*?)\\}");

    /**
     * Returns true for null, empty or whitespace-only input, such as "   ".
     */
    public static boolean isBlank(String s) {
        return (s == null || s.trim().isEmpty());
    }
}
