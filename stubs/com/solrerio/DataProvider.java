// Stand-in for the analytics SDK's record stores (the SDK is not served): each store keeps one
// ProviderRecord as text in its own place on the device.
package com.solrerio;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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

    public abstract String load();

    public abstract void save(String text);

    /** The text of a file, or null when it is missing or unreadable. */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the file; a store that can't be written is skipped. */
    public static void writeFile(File file, String text) {
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the other stores still hold the record
        }
    }
}
