/*
 * Declares crash report accessors and two report kinds.
 */
package com.crashlytics.android.core;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for a stored crash report of the crash-reporting SDK (not served): its headers (a),
 * identifier (b), main file (c), all files (d), file name (e) and kind.
 */
public interface Report {
    /** Kinds of crash report. */
    enum Type {
        JAVA,
        NATIVE
    }

    Map<String, String> a();

    String b();

    File c();

    File[] d();

    String e();

    Type getType();

    void remove();
}
