package com.solrerio;

public class CharSequenceSearch {
    public static int indexOf2(CharSequence charSequence, CharSequence charSequence2, int i) {
        // Both arguments are turned into Strings first, so the search follows String.indexOf,
        // including its handling of the start index.
        return charSequence.toString().indexOf(charSequence2.toString(), i);
    }
}
