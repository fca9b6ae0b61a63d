package com.solrerio;

public interface StringResolver2 {
    /**
     * Returns a name built from two input strings.
     */
    String resolveName(String first, String second);
}
