/*
 * Indexes a set of certificates by subject name so that the okhttp TrustRootIndex lookup can find
 * the certificate that signed a given one. The constructor builds the index once.
 * findByIssuerAndSignature then narrows the candidates by issuer name and confirms each one by
 * checking the signature.
 */
package certs;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class IssuerIndex
        implements okhttp3.internal.tls.TrustRootIndex {
    public final Map<X500Principal, List<X509Certificate>> issuersByName = new LinkedHashMap();

    /**
     * Certificates that share a subject go into one list in argument order, and duplicates are
     * kept; the LinkedHashMap keeps subjects in insertion order, and no arguments give an index
     * that finds nothing.
     */
    public IssuerIndex(X509Certificate... certificates) {
        X509Certificate[] array = certificates;
        int length = certificates.length;

        for(int index = 0; index < length; ++index) {
            X509Certificate certificate = array[index];
            X500Principal subject = certificate.getSubjectX500Principal();
            List<X509Certificate> existing = this.issuersByName.get(subject);
            if (existing == null) {
                existing = new ArrayList(1);
                this.issuersByName.put(subject, existing);
            }

            existing.add(certificate);
        }

    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuer = certificate.getIssuerX500Principal();
        List<X509Certificate> matches = this.issuersByName.get(issuer);
        if (matches == null) {
            return null;
        } else {
            Iterator iterator = matches.iterator();

            while(iterator.hasNext()) {
                X509Certificate candidate = (X509Certificate)iterator.next();
                PublicKey publicKey = candidate.getPublicKey();

                // verify throws when the candidate's key did not produce the signature or cannot
                // check it; any such exception moves on to the next candidate, and null means no
                // candidate verified.
                try {
                    certificate.verify(publicKey);
                    return candidate;
                } catch (Exception e) {
                }
            }

            return null;
        }
    }

}
