package com.solrerio;

import java.util.ArrayList;
import java.util.List;

public class StringSplitUtils {
    /**
     * Splits on any character of separators with no piece limit; empty pieces are dropped.
     */
    public static String[] split(String text, String separators) {
        return split(text, separators, -1, false);
    }

    // A null separator set splits on whitespace; a positive limit caps the number of pieces.
    public static String[] split(String text, String separators, int limit, boolean keepEmpty) {
        // Null input gives null, and an empty string gives an empty array whatever the separators
        // are.
        if (text == null) {
            return null;
        }
        int length = text.length();
        if (length == 0) {
            return ArrayConstants.EMPTY_STRING_ARRAY;
        }
        List pieces = new ArrayList();
        int start;
        int lastMatched;
        int inToken;
        int pos;
        if (separators == null) {
            pos = 0;
            inToken = 0;
            lastMatched = 0;
            start = 0;
            // count is the number of the piece being built. Once it equals limit, that piece takes
            // the rest of the string, separators included. A limit of zero or below never matches,
            // so there is no cap. Example: "a,b,c" with "," and limit 2 gives ["a", "b,c"].
            int count = 1;
            while (pos < length) {
                if (Character.isWhitespace(text.charAt(pos))) {
                    // Without keepEmpty, runs of separators collapse, and leading and trailing
                    // separators add nothing. Example: " a  b " gives ["a", "b"].
                    if (inToken != 0 || keepEmpty) {
                        if (count == limit) {
                            pos = length;
                            lastMatched = 0;
                        } else {
                            lastMatched = 1;
                        }
                        pieces.add(text.substring(start, pos));
                        count++;
                        inToken = 0;
                    }
                    start = pos + 1;
                    pos = start;
                    continue;
                }
                pos++;
                inToken = 1;
                lastMatched = 0;
            }
        } else if (separators.length() == 1) {
            char separator = separators.charAt(0);
            pos = 0;
            inToken = 0;
            lastMatched = 0;
            start = 0;
            int count = 1;
            while (pos < length) {
                if (text.charAt(pos) == separator) {
                    if (inToken != 0 || keepEmpty) {
                        if (count == limit) {
                            pos = length;
                            lastMatched = 0;
                        } else {
                            lastMatched = 1;
                        }
                        pieces.add(text.substring(start, pos));
                        count++;
                        inToken = 0;
                    }
                    start = pos + 1;
                    pos = start;
                    continue;
                }
                pos++;
                inToken = 1;
                lastMatched = 0;
            }
        } else {
            pos = 0;
            inToken = 0;
            lastMatched = 0;
            start = 0;
            int count = 1;
            while (pos < length) {
                if (separators.indexOf(text.charAt(pos)) >= 0) {
                    if (inToken != 0 || keepEmpty) {
                        if (count == limit) {
                            pos = length;
                            lastMatched = 0;
                        } else {
                            lastMatched = 1;
                        }
                        pieces.add(text.substring(start, pos));
                        count++;
                        inToken = 0;
                    }
                    start = pos + 1;
                    pos = start;
                    continue;
                }
                pos++;
                inToken = 1;
                lastMatched = 0;
            }
        }
        // lastMatched marks a string that ends on a separator, so keepEmpty adds the trailing
        // empty piece. Example: "a," gives ["a", ""].
        if (inToken != 0 || (keepEmpty && lastMatched != 0)) {
            pieces.add(text.substring(start, pos));
        }
        return (String[]) pieces.toArray(new String[pieces.size()]);
    }
}
