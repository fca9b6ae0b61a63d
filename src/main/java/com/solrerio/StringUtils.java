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

    /**
     * The part of s from start to end, cut short where s ends; null for null.
     */
    public static String safeSubstring(String s, int start, int end) {
        if (s == null) {
            return null;
        }
        int length = s.length();
        return s.substring(Math.min(start, length), Math.min(end, length));
    }

    /**
     * How many times part occurs in s without overlapping; 0 when either is null or empty.
     */
    public static int countMatches(String s, String part) {
        if (s == null || part == null || s.isEmpty() || part.isEmpty()) {
            return 0;
        }
        int count = 0;
        int index = s.indexOf(part);
        while (index >= 0) {
            count++;
            index = s.indexOf(part, index + part.length());
        }
        return count;
    }
}
