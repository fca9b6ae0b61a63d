package com.solrerio;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Compares certificate bytes by content, with a cached hash used as the version.
 */
public abstract class CertificateHash extends AbstractCertificateData {
    public int hash;

    public CertificateHash(byte[] certificateBytes) {
        // Requires exactly 25 bytes.
        Preconditions.checkArgument(certificateBytes.length == 25);
        this.hash = Arrays.hashCode(certificateBytes);
    }

    public static byte[] getIso88591Bytes(String value) {
        try {
            // ISO-8859-1 maps each char below 256 to one byte; every JVM must support it, so the
            // catch is unreachable.
            return value.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public boolean equals(Object other) {
        if ((other != null) && ((other instanceof IRemoteResultService))) {
            try {
                IRemoteResultService data = (IRemoteResultService) other;
                // Cheap hash check first; bytes are unwrapped and compared only when hashes match.
                if (data.getVersion() != hashCode()) {
                    return false;
                }
                RemoteObject wrapper = data.getConfig();
                if (wrapper == null) {
                    return false;
                }
                byte[] bytes = (byte[]) ObjectWrapper.unwrap(wrapper);
                return Arrays.equals(getCertificateBytes(), bytes);
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public final RemoteObject getConfig() {
        return ObjectWrapper.wrap(getCertificateBytes());
    }

    @Override
    public final int getVersion() {
        return hashCode();
    }
}
