package com.solrerio;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessNameUtils {
    public static String processName = null;
    public static int pid = 0;

    public static String getProcessName() {
        // Cached after the first successful read; a null result is retried on the next call.
        if (processName == null) {
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            processName = readProcessName(pid);
        }
        return processName;
    }

    public static String readProcessName(int pid) {
        // Non-positive pids are not valid process ids, so no file is read.
        if (pid <= 0) {
            return null;
        }
        BufferedReader in = null;
        try {
            in = openProcessReader("/proc/" + pid + "/cmdline");
            // cmdline is NUL-separated, so the line holds the process name and any trailing NUL
            // padding is trimmed off. A null line from an empty file would throw.
            String trim = in.readLine().trim();
            return trim;
        } catch (IOException e) {
            return null;
        } finally {
            BitmapUtils.closeQuietly(in);
        }
    }

    public static BufferedReader openProcessReader(String filePath) throws IOException {
        // The file is opened on the calling thread, so disk-read checks are relaxed only for the
        // open, then the old policy is put back.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(filePath));
            return bufferedReader;
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }
}
