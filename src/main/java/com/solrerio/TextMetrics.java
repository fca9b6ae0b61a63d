package com.solrerio;

public class TextMetrics {
    /**
     * All arguments are ignored, so an instance carries no state.
     */
    public TextMetrics(String token, float width, float height) {
    }
}
