package com.solrerio;

public class StringIntHolder {
    /**
     * Both arguments are discarded.
     */
    public StringIntHolder(String text, int number) {
    }
}
