package com.solrerio;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.List;

public final class SpannableUtils {
    public static CharSequence applySpans(String text, List<SpanRange> spanRanges, CharacterStyle span) {
        // Without a style the plain string is returned, not a SpannableString.
        if (span == null) {
            return text;
        }
        SpannableString result = new SpannableString(text);
        for (SpanRange range : spanRanges) {
            // Each range gets its own wrapped instance of the style
            CharacterStyle spanToSet = CharacterStyle.wrap(span);
            // range.end acts as a length: start 3, end 4 spans characters 3 to 6, end exclusive.
            result.setSpan(spanToSet, range.start, range.end + range.start, 0);
        }
        return result;
    }
}
