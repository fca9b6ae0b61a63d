/*
 * Holds a place id and a name for the suggestion list; toString and getFullText both give the
 * name, and getFullText can wrap it in a style span.
 */
package com.solrerio;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

/**
 * One place suggested for what the user typed: its id and its name.
 */
public class PlacesItem {
    public final String placeId;
    public final String fullText;

    public PlacesItem(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * The place's name, the whole of it styled with the given style when there is one.
     */
    public CharSequence getFullText(CharacterStyle style) {
        if (style == null) {
            return fullText;
        }
        // CharacterStyle.wrap gives a separate span object, so one style instance can be applied
        // to many items; the span covers the whole name.
        SpannableString text = new SpannableString(fullText);
        text.setSpan(CharacterStyle.wrap(style), 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public String toString() {
        return fullText;
    }
}
