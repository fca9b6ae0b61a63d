/*
 * Reads and writes whole files as bytes or UTF-8 text, and turns failures into return values
 * instead of exceptions. The string methods only encode or decode, then hand over to the byte
 * methods.
 */
package com.evlaria.ble.obfuscated;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * File helpers of the SDK: text is stored as UTF-8; a failed read gives null, a failed write false.
 */
public class ApiUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean saveStringToFile(String text, File file) {
        // A null text is refused before anything is opened, so the file is left untouched and
        // false comes back.
        return text != null && saveBytesToFile(text.getBytes(UTF8), file);
    }

    public static String loadStringFromFile(File file) {
        byte[] data = loadBytesFromFile(file);
        return data == null ? null : new String(data, UTF8);
    }

    public static boolean saveBytesToFile(byte[] data, File file) {
        FileOutputStream out = null;
        try {
            // Opening the stream creates or truncates the file, so an existing file loses its old
            // content even if the write then fails.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    public static byte[] loadBytesFromFile(File file) {
        // A missing path or a directory gives null without trying a read.
        if (!file.isFile()) {
            return null;
        }
        try {
            return FileUtils.readFileToByteArray(file);
        } catch (IOException e) {
            return null;
        }
    }
}
