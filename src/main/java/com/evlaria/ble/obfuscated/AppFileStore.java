package com.evlaria.ble.obfuscated;

import android.content.Context;

import java.io.File;

/**
 * Every method returns false or null when no Context is available, before touching the file
 * system.
 */
public class AppFileStore {
    public static boolean saveStringToCacheDir(String number, String filePath) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return false;
        }
        // The system may delete cache files when storage runs low, so loads can return nothing
        // after a save.
        File outputDir = context.getCacheDir();
        return ApiUtils.saveStringToFile(number, new File(outputDir, filePath));
    }

    public static String loadStringFromCacheDir(String fileName) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return null;
        }
        File outputDir = context.getCacheDir();
        return ApiUtils.loadStringFromFile(new File(outputDir, fileName));
    }

    public static boolean saveBytesToAppDir(byte[] data, String dirName, String fileName) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return false;
        }
        // getDir creates the directory if it does not exist.
        File outputDir = context.getDir(dirName, Context.MODE_PRIVATE);
        return ApiUtils.saveBytesToFile(data, new File(outputDir, fileName));
    }

    public static boolean saveStringToAppDir(String number, String dirName, String filePath) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return false;
        }
        File outputDir = context.getDir(dirName, Context.MODE_PRIVATE);
        return ApiUtils.saveStringToFile(number, new File(outputDir, filePath));
    }

    public static byte[] loadBytesFromAppDir(String dirName, String filePath) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return null;
        }
        File outputDir = context.getDir(dirName, Context.MODE_PRIVATE);
        return ApiUtils.loadBytesFromFile(new File(outputDir, filePath));
    }

    public static File[] listAppDirFiles(String dirName) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return null;
        }
        // listFiles also returns null on an I/O error, so null does not only mean no Context.
        return context.getDir(dirName, Context.MODE_PRIVATE).listFiles();
    }

    public static File getAppDirFile(String dirName, String filePath) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return null;
        }
        File outputDir = context.getDir(dirName, Context.MODE_PRIVATE);
        // Only builds the path; the file need not exist.
        return new File(outputDir, filePath);
    }
}
