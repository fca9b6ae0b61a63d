package com.solrerio;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class StringSignature implements Key {

    public final String signature;

    /**
     * Null is rejected here, so equals, hashCode and updateDigest never see a null signature.
     */
    public StringSignature(String signature) {
        if (signature == null) {
            throw new NullPointerException("Signature cannot be null!");
        }
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // Fixed UTF-8 encoding gives equal strings the same digest input on every platform.
        messageDigest.update(signature.getBytes("UTF-8"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals a StringSignature, which
        // keeps equals symmetric.
        if (o == null || StringSignature.class != o.getClass()) {
            return false;
        }

        StringSignature that = (StringSignature) o;

        return signature.equals(that.signature);
    }

    @Override
    public int hashCode() {
        // Matches equals, since both use only the signature string.
        return signature.hashCode();
    }

    @Override
    public String toString() {
        return "StringSignature{" +
                "signature='" + signature + '\'' +
                '}';
    }
}
