package com.solrerio;

public final class LogTag {
    public LogTag(String tag) {
        this(tag, null);
    }

    public LogTag(String tag, String prefix) {
        Preconditions.checkNotNull((Object) tag, "log tag cannot be null");
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
        if (prefix != null && prefix.length() <= 0) {
        }
    }
}
