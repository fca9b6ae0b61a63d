// Stand-in for the analytics SDK's record stores (the SDK is not served): each store keeps one
// ProviderRecord as text in its own place on the device.
package com.solrerio;

import android.content.Context;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public abstract class DataProvider {
    public final Context context;

    public DataProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The record kept here, or null when there is none or it can't be read. */
    public ProviderRecord read() {
        String text = load();
        return text == null ? null : ProviderRecord.parse(text);
    }

    public void write(ProviderRecord record) {
        save(record.toString());
    }

    /**
     * The file the record is kept in, or null when there is none; a store that keeps it elsewhere
     * overrides load and save.
     */
    public File file() {
        return null;
    }

    /** The text of the file, or null when it is missing or unreadable. */
    public String load() {
        File file = file();
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the file; a store that can't be written is skipped. */
    public void save(String text) {
        File file = file();
        if (file == null) {
            return;
        }
        try {
            FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
            // the other stores still hold the record
        }
    }
}
