package com.solrerio;

import android.text.TextUtils;

import java.text.BreakIterator;

public class StringCaseUtils
{

    /**
     * Converts a CharSequence to lowercase.
     */

    public static CharSequence toLowerCaseSafe(CharSequence s)
    {
        // A null input gives null, and the default locale is used. Any non-String CharSequence,
        // for example one with spans, comes back as a plain String.
        return s != null ? s.toString()
                            .toLowerCase() : null;
    }

    public static CharSequence toUpperCaseSafe(CharSequence s)
    {
        return s != null ? s.toString()
                            .toUpperCase() : null;
    }

    /**
     * Leaves leading non-letters unchanged, uppercases the first letter and lowercases everything
     * after it. For example, "12aBC" becomes "12Abc". Null or empty input is returned as is.
     */
    public static CharSequence capitalizeFirst(CharSequence string)
    {

        if (TextUtils.isEmpty(string))
        {
            return string;
        }

        String s = string.toString();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isAlphabetic(s.charAt(i)))
            {
                stringBuilder.append(Character.toUpperCase(s.charAt(i)));
                // The ++i skips the letter just appended, and break ends the loop since the rest
                // of the string has already been copied.
                stringBuilder.append(s.substring(++i, s.length()).toLowerCase());
                break;
            }
            else
            {
                stringBuilder.append(s.charAt(i));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Splits on single spaces only. Runs of spaces collapse to one, and leading and trailing
     * spaces are dropped. For example, "(hello  WORLD" becomes "(Hello World".
     */
    public static CharSequence toTitleCase(CharSequence stringCS)
    {

        if (TextUtils.isEmpty(stringCS))
        {
            return stringCS;
        }

        String string = stringCS.toString();
        string = string.toLowerCase();
        String[] strings = string.split(" ");
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : strings) {
            if (!s.isEmpty())
            {
                String startString = s.substring(0, 1);

                // After an opening parenthesis, the letter that follows is capitalised instead.
                if (startString.equals("(") && s.length() > 1)
                {
                    s = startString + s.substring(1, 2)
                                       .toUpperCase() + s.substring(2);
                }
                else
                {
                    s = s.substring(0, 1)
                         .toUpperCase() + s.substring(1);
                }
                stringBuilder.append(s)
                             .append(" ");
            }
        }

        // This removes the trailing space. The builder stays empty when the input is only spaces.
        if (stringBuilder.length() > 0)
        {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Uppercases the first character of each sentence found by the default-locale sentence
     * iterator and lowercases the rest of it.
     */
    public static CharSequence toSentenceCase(CharSequence stringCS)
    {
        if (TextUtils.isEmpty(stringCS))
        {
            return stringCS;
        }
        BreakIterator sentenceIterator = BreakIterator.getSentenceInstance();
        StringBuilder outputBuilder = new StringBuilder();
        String input = stringCS.toString();
        sentenceIterator.setText(input);
        int start = sentenceIterator.first();
        for (int end = sentenceIterator.next(); end != BreakIterator.DONE; start = end, end = sentenceIterator.next())
        {
            outputBuilder.append(input.substring(start, start + 1)
                                      .toUpperCase());
            outputBuilder.append(input.substring(start + 1, end)
                                      .toLowerCase());
        }
        return outputBuilder.toString();
    }
}
