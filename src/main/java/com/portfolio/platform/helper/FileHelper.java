package com.portfolio.platform.helper;

import android.content.Context;

import com.emporioarmani.connected.R;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import android.text.TextUtils;
import com.google.common.reflect.TypeToken;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.TimezoneRawData;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.List;

public class FileHelper {
    public static final String LOG_TAG = "FileHelper";

    /**
     * Returns true only when the file's MD5 matches the given checksum. An empty checksum, a
     * missing file or any read error all give false.
     */
    public static boolean verifyDownloadFile(String filePath, String checksum) {
        if (TextUtils.isEmpty(checksum)) {
            return false;
        }
        boolean isFile = false;
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            InputStream is = new FileInputStream(filePath);
            // Any buffer size works, because the digest is fed only the bytes actually read on
            // each pass.
            byte[] buffer = new byte[2014];
            while (true) {
                int read = is.read(buffer);
                if (read == -1) {
                    break;
                } else if (read > 0) {
                    md5Digest.update(buffer, 0, read);
                }
            }
            String calChecksum = toHexString(md5Digest.digest());
            // The computed hex is lowercase, so the expected checksum is lowercased to make the
            // comparison case-insensitive.
            if (checksum.toLowerCase().equals(calChecksum)) {
                isFile = true;
            }
            return isFile;
        } catch (Exception e) {
            MFLogger.e(LOG_TAG, "Error inside " + LOG_TAG + ".verifyDownloadFile - e=" + e);
            return false;
        }
    }

    /**
     * Every byte becomes exactly two hex digits, including leading zeros.
     */
    public static String toHexString(byte[] data) {
        String hexString = "";
        for (byte b : data) {
            // Adding 256 forces a three-digit result before the first digit is dropped. For
            // example, byte 0x0A gives 10+256=266, which is "10a" in hex, and "0a" after the
            // substring.
            hexString = new StringBuilder().append(hexString).append(Integer.toString((b & 255) + 256, 16).substring(1)).toString();
        }
        return hexString.toLowerCase();
    }

    /**
     * Parses the raw timezone_cities resource as a JSON list of TimezoneRawData.
     */
    public static List<TimezoneRawData> loadTimezones(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.timezone_cities);
        return (List) new Gson().fromJson(new JsonReader(new BufferedReader(new InputStreamReader(inputStream))), new TypeToken<List<TimezoneRawData>>() {
        }.getType());
    }
}
