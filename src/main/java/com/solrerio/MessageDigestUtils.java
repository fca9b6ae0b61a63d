package com.solrerio;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestUtils {
    /**
     * Makes two attempts to get the digest, then returns null if the algorithm is unavailable;
     * callers must handle null.
     */
    public static MessageDigest getMessageDigest(String type) {
        int i = 0;
        while (i < 2) {
            try {
                MessageDigest instance = MessageDigest.getInstance(type);
                if (instance != null) {
                    return instance;
                }
            } catch (NoSuchAlgorithmException e) {
            }
            i++;
        }
        return null;
    }
}
