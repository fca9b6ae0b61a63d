package com.solrerio;

public final class LogTag {
    public LogTag(String str) {
        this(str, null);
    }

    public LogTag(String str, String str2) {
        Preconditions.checkNotNull((Object) str, "log tag cannot be null");
        Preconditions.checkArgument(str.length() <= 23, "tag \"%s\" is longer than the %d character maximum", str, 23);
        if (str2 != null && str2.length() <= 0) {
        }
    }
}
