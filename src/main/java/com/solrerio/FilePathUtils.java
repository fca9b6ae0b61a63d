package com.solrerio;

import java.io.File;

public class FilePathUtils {
    public static final char SEPARATOR_CHAR;

    static {
        // Both calls in this block have no effect, because their results are discarded.
        Character.toString('.');
        SEPARATOR_CHAR = File.separatorChar;
        isWindows();
    }

    public static boolean isWindows() {
        return SEPARATOR_CHAR == '\\';
    }

    public static int lastSeparatorIndex(String path) {
        if (path == null) {
            return -1;
        }
        // 47 is '/' and 92 is '\\', so both separator styles are accepted on any platform; -1
        // means none was found.
        return Math.max(path.lastIndexOf(47), path.lastIndexOf(92));
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // With no separator the whole string is returned; for "a/b.txt" the result is "b.txt".
        return path.substring(lastSeparatorIndex(path) + 1);
    }
}
