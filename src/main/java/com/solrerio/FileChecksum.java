package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileChecksum {
    public static final String TAG = "CloudImage_" + FileChecksum.class.getSimpleName();

    /**
     * A null expected checksum counts as a match. Any read or digest error returns false.
     */
    public static boolean verifyMd5(String filePath, String md5Checksum) {

        if (md5Checksum == null) {
            return true;
        }

        try {
            //Use MD5 algorithm
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");

            //Open the file
            InputStream fis = new FileInputStream(filePath);

            // Any buffer size works; the digest depends only on the bytes read.
            byte[] byteArray = new byte[2014];
            int n = 0;
            while ((n = fis.read(byteArray)) != -1) {
                if (n > 0) {
                    md5Digest.update(byteArray, 0, n);
                }
            }
            // Skipped when an exception is thrown, so the stream is then left open.
            fis.close();

            //Hex-encode the digest
            String md5Sum = toHex(md5Digest.digest());

            //compare with file checksum
            return md5Checksum.toLowerCase().equals(md5Sum);

        } catch (Exception ex) {
            MFLogger.e(TAG, "VerifyDownloadFileFailed - ex=" + ex);
        }

        return false;
    }

    public static String toHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits and substring drops the leading one, giving
            // two-digit padding, e.g. 0x0a -> "10a" -> "0a".
            result +=
                    Integer
                            .toString((bytes[i] & 0xff) + 0x100, 16)
                            .substring(1);
        }
        return result.toLowerCase();
    }
}
