package com.solrerio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Trust store read from a BKS key store, with certificates indexed by their subject name.
 */
public class CertificateStore {
    public final KeyStore keyStore;
    /**
     * One certificate per subject; when two aliases share a subject, the one read later replaces
     * the earlier one.
     */
    public final HashMap<Principal, X509Certificate> trustedCertificates;

    public CertificateStore(InputStream is, String passwordString) {
        KeyStore ksStore = loadKeyStore(is, passwordString);
        this.trustedCertificates = indexCertificates(ksStore);
        this.keyStore = ksStore;
    }

    /**
     * Returns the stored issuer only if it has a different subject and its key verifies the
     * signature; otherwise it returns null.
     */
    public X509Certificate findIssuer(X509Certificate certificate) {
        X509Certificate ca = (X509Certificate) this.trustedCertificates.get(certificate.getIssuerX500Principal());
        if (ca == null) {
            return null;
        }
        // A self-issued certificate gets no issuer, so a chain walk stops here.
        if (ca.getSubjectX500Principal().equals(certificate.getSubjectX500Principal())) {
            return null;
        }
        try {
            certificate.verify(ca.getPublicKey());
            return ca;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Trusted only when a stored certificate has the same subject and an equal public key.
     */
    public boolean isTrusted(X509Certificate certificate) {
        X509Certificate retrievedCertificate = (X509Certificate) this.trustedCertificates.get(certificate.getSubjectX500Principal());
        if (retrievedCertificate == null || !retrievedCertificate.getPublicKey().equals(certificate.getPublicKey())) {
            return false;
        }
        return true;
    }

    public final HashMap<Principal, X509Certificate> indexCertificates(KeyStore ksStore) {
        try {
            HashMap<Principal, X509Certificate> result = new HashMap();
            Enumeration<String> aliases = ksStore.aliases();
            while (aliases.hasMoreElements()) {
                X509Certificate x509Certificate = (X509Certificate) ksStore.getCertificate((String) aliases.nextElement());
                if (x509Certificate != null) {
                    result.put(x509Certificate.getSubjectX500Principal(), x509Certificate);
                }
            }
            return result;
        } catch (KeyStoreException e) {
            // Errors while reading the store end up as AssertionError, so a bad store fails hard
            // rather than returning a partial index.
            throw new AssertionError(e);
        }
    }

    public final KeyStore loadKeyStore(InputStream is, String passwordString) {
        try {
            KeyStore ksStore = KeyStore.getInstance("BKS");
            BufferedInputStream in = new BufferedInputStream(is);
            try {
                // The stream is always closed, even when loading fails.
                ksStore.load(in, passwordString.toCharArray());
                return ksStore;
            } finally {
                in.close();
            }
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (CertificateException e) {
            throw new AssertionError(e);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
