package com.evlaria.ble.obfuscated;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * File helpers of the SDK: text is stored as UTF-8; a failed read gives null, a failed write false.
 */
public class ApiUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean saveStringToFile(String text, File file) {
        return text != null && saveBytesToFile(text.getBytes(UTF8), file);
    }

    public static String loadStringFromFile(File file) {
        byte[] data = loadBytesFromFile(file);
        return data == null ? null : new String(data, UTF8);
    }

    public static boolean saveBytesToFile(byte[] data, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static byte[] loadBytesFromFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
