/*
 * Runs one download as an AsyncTask. doInBackground streams the HTTP body into a file under the
 * app's files directory and checks it with FileHelper.verifyDownloadFile against the given
 * checksum. onPostExecute then passes the result to the listener and posts a DownloadEventResponse
 * carrying the download event. Every failure yields false: a non-2xx status, an exception or a
 * failed check. A written file is deleted after a failed check or an exception. The listener has
 * to be set before the task finishes to be called.
 */
package com.portfolio.platform.downloader;

import android.content.Context;
import android.os.AsyncTask;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.FileHelper;
import com.solrerio.DownloadEventResponse;
import com.solrerio.FilePathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file (e.g. a firmware) into the app's files directory under its version name,
 * checks it against its MD5 checksum, then tells its listener and posts a DownloadEventResponse.
 * A file that fails the check is deleted.
 */
public class FileDownloader extends AsyncTask<String, Void, Boolean> {
    public static final String TAG = "FileDownloader";

    public enum DownloadEvent {
        FIRMWARE
    }

    public interface DownloadListener {
        void onDownloadFinished(boolean success);
    }

    public final Context context;
    public final String url;
    public final String checksum;
    public final String fileName;
    public final DownloadEvent downloadEvent;
    public DownloadListener downloadListener;

    public FileDownloader(Context context, String url, String checksum, String fileName, DownloadEvent downloadEvent) {
        // Holds the application context when there is one, so a running download keeps no activity
        // alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.url = url;
        this.checksum = checksum;
        this.fileName = fileName;
        this.downloadEvent = downloadEvent;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Boolean doInBackground(String... params) {
        // The execute arguments are never read; the file is named by what
        // FilePathUtils.getFileName gives for fileName, inside the files directory.
        File file = new File(context.getFilesDir(), FilePathUtils.getFileName(fileName));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Integer division keeps only the hundreds digit, so any 2xx passes, while a code such
            // as 304 or 404 returns false before any file is opened.
            if (connection.getResponseCode() / 100 != 2) {
                MFLogger.e(TAG, "doInBackground - url=" + url + ", code=" + connection.getResponseCode());
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                // Copies in 8 KB chunks until read returns -1 at end of stream; the finally block
                // closes both streams even when a write throws.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!FileHelper.verifyDownloadFile(file.getAbsolutePath(), checksum)) {
                file.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            MFLogger.e(TAG, "doInBackground - url=" + url + ", e=" + e);
            // Removes whatever part of the file was written before the error.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (downloadListener != null) {
            downloadListener.onDownloadFinished(success);
        }
        PortfolioApp.postEvent(new DownloadEventResponse(success, downloadEvent));
    }
}
