package com.solrerio;

import java.nio.charset.Charset;

public final class AsciiCharsets {
    /**
     * Looked up once when the class loads and then shared. US-ASCII is a standard charset on every
     * Java platform.
     */
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
}
