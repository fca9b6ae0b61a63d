package com.solrerio;

import com.crashlytics.android.core.Report;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Java crash report backed by one or more files. The first file is treated as the primary one.
 */
public class CrashReport implements Report {
    public final File[] files;
    public final Map<String, String> customHeaders;
    public final String identifier;

    public CrashReport(String identifier, File[] files) {
        this.files = files;
        // Copies the default headers, so changes here never alter the shared defaults.
        this.customHeaders = new HashMap<>(ReportHeaderDefaults.HEADERS);
        this.identifier = identifier;
    }

    @Override
    public Map<String, String> a() {
        // Callers get a read-only view of the headers.
        return Collections.unmodifiableMap(this.customHeaders);
    }

    @Override
    public String b() {
        return this.identifier;
    }

    @Override
    public File c() {
        // Assumes at least one file; an empty array throws.
        return this.files[0];
    }

    @Override
    public File[] d() {
        return this.files;
    }

    @Override
    public String e() {
        return this.files[0].getName();
    }

    @Override
    public Report.Type getType() {
        return Report.Type.JAVA;
    }

    @Override
    public void remove() {
        // Each file is logged before deletion. The result of delete() is not checked.
        for (File file : this.files) {
            KitFactory.getLogger().e("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
            file.delete();
        }
    }
}
