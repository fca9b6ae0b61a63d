/*
 * Capitalises the first character and every character that follows whitespace; all other
 * characters keep their case.
 */
package com.solrerio;

/**
 * Formats a screen title: each word starts with a capital letter.
 */
public final class TitleFormatter {

    private TitleFormatter() {
    }

    public static String format(String title) {
        StringBuilder result = new StringBuilder(title.length());
        // True at the start so the first character is capitalised: "my  watch" gives "My  Watch"
        // and "hELLO" gives "HELLO".
        boolean wordStart = true;
        for (int i = 0; i < title.length(); i++) {
            char c = title.charAt(i);
            result.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return result.toString();
    }
}
