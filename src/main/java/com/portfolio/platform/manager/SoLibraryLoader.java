package com.portfolio.platform.manager;

import android.content.Context;
import android.util.Base64;

import com.solrerio.GsonConverter;
import com.portfolio.platform.data.Access;
import com.portfolio.platform.data.AccessGroup;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads values from the native library and decrypts them into an Access for the current build
 * type.
 */
public class SoLibraryLoader {
    public GsonConverter gson;

    public char[][] keyTable;

    public SoLibraryLoader() {
        this.gson = new GsonConverter();
        // placeholder key table
        this.keyTable = new char[][]{
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'},
                {'0', '0', '0', '0', '0', '0'}
        };
    }

    static {
        // Loaded when the class is first used; the native methods below fail without it.
        System.loadLibrary("res-c");
    }

    public final native byte[] getData(int position, int indexOofType);
    public final native byte[] find(Context context, int index);

    public Access loadAccess(Context context) {
        SecureRandom random = new SecureRandom();
        // Picks a random value in 0..999 whose successor is prime, e.g. 1 gives index 2 and 4
        // gives index 5. The same index goes to both native calls and both XOR passes.
        int randomInt = random.nextInt(1000);
        while (true) {
            if (isPrime(randomInt + 1)) {
                break;
            } else {
                randomInt = random.nextInt(1000);
            }
        }

        int buildTypeIndex;
        String buildType = "release";
        // A string switch on a fixed build type: it matches by hashCode, then confirms with
        // equals, giving 0 for release, 1 for staging and 2 otherwise.
        switch (buildType.hashCode()) {
            case -1897523141:
                if (buildType.equals("staging")) {
                    buildTypeIndex = 1;
                    break;
                }
            case 1090594823:
                if (buildType.equals("release")) {
                    buildTypeIndex = 0;
                    break;
                }
            default:
                buildTypeIndex = 2;
        }

        try {
            byte[] key = getData(randomInt + 1, buildTypeIndex);
            String encodedKey = new String(key, StandardCharsets.UTF_8);
            String encodedPassword = new String(find(context, randomInt + 1), StandardCharsets.UTF_8);
            String encryptedText = xorWithKey(encodedKey, randomInt + 1);
            // The password is trimmed after XOR; the cipher text is not.
            String password = xorWithKey(encodedPassword, randomInt + 1).trim();
            String jsonAccess = decryptAes(encryptedText, password);
            // A null group gives null. Any exception in the chain is printed and also ends in
            // null.
            AccessGroup group = gson.fromJson(jsonAccess, AccessGroup.class);
            if (group != null) {
                String buildType2 = "release";
                int buildTypeIndex2;
                switch (buildType2.hashCode()) {
                    case -1897523141:
                        if (buildType2.equals("staging")) {
                            buildTypeIndex2 = 1;
                            break;
                        }
                    case 1090594823:
                        if (buildType2.equals("release")) {
                            buildTypeIndex2 = 0;
                            break;
                        }
                    default:
                        buildTypeIndex2 = 2;
                }

                // The group getter is chosen by build type index: 0 uses getPie, 1 uses getOreo,
                // any other value uses getLollipop.
                switch (buildTypeIndex2) {
                    case 0:
                        return group.getPie();
                    case 1:
                        return group.getOreo();
                    default:
                        return group.getLollipop();
                }
            } else {
                return null;
            }
        } catch (Exception e) {
                e.printStackTrace();
        }

        return null;
    }

    public final boolean isPrime(int num) {
        // Values up to 3, and all even values, are prime only when they are 2 or 3. Odd values are
        // trial-divided up to their square root.
        if (num <= 3 || num % 2 == 0) return num == 2 || num == 3; //as 2 and 3 are prime
        int i = 3;
        for (; i <= Math.sqrt(num) && num % i != 0; i += 2) ;
        // When the loop passes the square root without finding a divisor, num % i is nonzero, so
        // the value is prime.
        return (num % i != 0);
    }

    /**
     * Builds a 12-char key from fixed keyTable cells and XORs each input char with the key, offset
     * by index. Applying it twice with the same index gives back the input.
     */
    public final String xorWithKey(String input, int index) {
        char[] key = new char[12];

        key[0] = keyTable[1][5];
        key[1] = keyTable[0][1];
        key[2] = keyTable[1][1];
        key[3] = keyTable[2][0];
        key[4] = keyTable[4][0];
        key[5] = keyTable[5][2];
        key[6] = keyTable[5][3];
        key[7] = keyTable[6][3];
        key[8] = keyTable[9][2];
        key[9] = keyTable[10][1];
        key[10] = keyTable[3][4];
        key[11] = 0;

        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            // The offset wraps, e.g. index 13 and i 0 use key[1].
            output.append((char) (input.charAt(i) ^ key[(i + index) % key.length]));
        }
        return output.toString();
    }

    public final String decryptAes(String text, String password) throws Exception {
        // Expects three "]"-separated Base64 parts: salt, IV and cipher text. Any other count
        // throws before decoding.
        String[] subs = text.split("]");
        if (subs.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }
        try {
            byte[] salt = Base64.decode(subs[0], Base64.DEFAULT);
            byte[] iv = Base64.decode(subs[1], Base64.DEFAULT);
            byte[] cipherText = Base64.decode(subs[2], Base64.DEFAULT);
            SecretKey key = deriveAesKey(salt, password);

            Cipher cipher;
            // GCM
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit GCM tag; doFinal throws if the tag does not match the data.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));

            byte[] plainText = cipher.doFinal(cipherText);
            return new String(plainText, "UTF-8");
        } catch (Throwable t) {
            throw new Exception("Error while decryption", t);
        }
    }

    public final SecretKey deriveAesKey(byte[] salt, String password) throws Exception {
        try {
            // PBKDF2 runs 1000 iterations to give a 128-bit AES key. The "BC" provider must be
            // present or this throws.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 128);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1", "BC");
            byte[] key = factory.generateSecret(spec).getEncoded();
            return new SecretKeySpec(key, "AES");
        } catch (Throwable t) {
            throw new Exception("Error while generating key", t);
        }
    }
}
