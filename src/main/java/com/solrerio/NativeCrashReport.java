package com.solrerio;

import com.crashlytics.android.core.Report;

import java.io.File;
import java.util.Map;

/**
 * Report backed by a directory of native crash files; only the name, files and type are given.
 */
public class NativeCrashReport implements Report {
    public final File reportFile;

    public NativeCrashReport(File report) {
        this.reportFile = report;
    }

    @Override
    public String b() {
        return this.reportFile.getName();
    }

    @Override
    public File c() {
        return null;
    }

    @Override
    public File[] d() {
        // listFiles returns null when the path is not a directory, which would make remove throw.
        return this.reportFile.listFiles();
    }

    @Override
    public String e() {
        return null;
    }

    @Override
    public Map<String, String> a() {
        return null;
    }

    @Override
    public Type getType() {
        return Type.NATIVE;
    }

    @Override
    public void remove() {
        // Files are deleted first because a directory can only be removed once it is empty.
        for (File file : d()) {
            KitFactory.getLogger().debug("CrashlyticsCore", "Removing native report file at " + file.getPath());
            file.delete();
        }
        KitFactory.getLogger().debug("CrashlyticsCore", "Removing native report directory at " + this.reportFile);
        this.reportFile.delete();
    }
}
