/*
 * Trims a certificate chain to the leading run in which each certificate was signed by the next,
 * then appends the store's issuer for the last kept one. It returns that run only if the store
 * trusts a member or found the issuer, and throws otherwise.
 */
package com.solrerio;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;

public final class CertificateChainCleaner {
    public static X509Certificate[] cleanCertificateChain(X509Certificate[] x509CertificateArr, CertificateStore certificateStore) throws CertificateException {
        LinkedList linkedList = new LinkedList();
        // The array must hold at least one certificate, or indexing fails here.
        boolean trusted = certificateStore.isTrusted(x509CertificateArr[0]);
        linkedList.add(x509CertificateArr[0]);
        int i = 1;
        while (i < x509CertificateArr.length) {
            // For [leaf, intermediate, unrelated], the loop stops at i = 2, dropping the unrelated
            // certificate and all after it.
            if (!isIssuedBy(x509CertificateArr[i], x509CertificateArr[i - 1])) {
                break;
            }
            if (certificateStore.isTrusted(x509CertificateArr[i])) {
                trusted = true;
            }
            linkedList.add(x509CertificateArr[i]);
            i++;
        }
        // A trust anchor for the last linked certificate makes the whole chain trusted
        X509Certificate trustAnchor = certificateStore.findIssuer(x509CertificateArr[i - 1]);
        if (trustAnchor != null) {
            linkedList.add(trustAnchor);
            trusted = true;
        }
        if (trusted) {
            return (X509Certificate[]) linkedList.toArray(new X509Certificate[linkedList.size()]);
        }
        throw new CertificateException("Didn't find a trust anchor in chain cleanup!");
    }

    /**
     * True when the second certificate names the first as its issuer and its signature verifies
     * against the first's public key. A failed signature check gives false.
     */
    public static boolean isIssuedBy(X509Certificate x509Certificate, X509Certificate x509Certificate2) {
        if (!x509Certificate.getSubjectX500Principal().equals(x509Certificate2.getIssuerX500Principal())) {
            return false;
        }
        try {
            x509Certificate2.verify(x509Certificate.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
