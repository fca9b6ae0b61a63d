/*
 * Sends one file's bytes to an HTTP end point and turns the outcome into an UploadResponse. The
 * file is read whole into memory first, then posted as an octet stream with its name in a header
 * and, when present, the access key. The status and body come back, or -1 when nothing could be
 * sent or read.
 */
package com.evlaria.ble.obfuscated;

import com.solrerio.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one log file: a POST of its bytes to the end point, the access key in the Authorization
 * header. Runs on the calling thread.
 */
public class UploadTask {
    public final String endPoint;
    public final String accessKey;
    public final File file;

    /**
     * The server's answer; statusCode is -1 when no answer came (no end point or an I/O error).
     */
    public static class UploadResponse {
        public final int statusCode;
        public final String body;

        public UploadResponse(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = body;
        }

        public boolean isSuccessful() {
            // Only 2xx counts, so -1 and redirects such as 302 do not.
            return statusCode >= 200 && statusCode < 300;
        }
    }

    public UploadTask(String endPoint, String accessKey, File file) {
        this.endPoint = endPoint;
        this.accessKey = accessKey;
        this.file = file;
    }

    public UploadResponse execute() {
        byte[] data = ApiUtils.loadBytesFromFile(file);
        // A missing or unreadable file, or no end point, gives -1 without opening a connection.
        if (endPoint == null || data == null) {
            return new UploadResponse(-1, null);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(endPoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("X-File-Name", file.getName());
            if (accessKey != null) {
                connection.setRequestProperty("Authorization", accessKey);
            }
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            int status = connection.getResponseCode();
            // At 400 and above the body comes from the error stream, since getInputStream throws
            // for error statuses.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new UploadResponse(status, IoUtils.readFromStream(in));
        } catch (IOException e) {
            return new UploadResponse(-1, null);
        } finally {
            if (connection != null) {
                // The connection is disconnected on every path, including after an I/O error.
                connection.disconnect();
            }
        }
    }
}
