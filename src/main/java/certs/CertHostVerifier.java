/*
 * Decides, as a HostnameVerifier, whether a TLS peer certificate belongs to the requested host.
 * verify takes the leaf certificate from the session and passes it to verifyCertificate. That
 * method sends IP-literal hosts to an exact comparison against iPAddress alt names and all other
 * hosts to DNS matching. DNS matching tries each dNSName alt name through matchWildcard and falls
 * back to the subject common name only when the certificate has none. All fields are static
 * constants, so the shared INSTANCE carries no per-call state.
 */
package certs;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertHostVerifier
        implements HostnameVerifier{
    // subjectAltName type of iPAddress entries
    public static final int IP_TYPE = 7;
    // subjectAltName type of dNSName entries
    public static final int DNS_TYPE = 2;
    public static final Pattern IP_PATTERN =
            Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static final CertHostVerifier INSTANCE = new CertHostVerifier();

    public CertHostVerifier() {
    }

    private boolean matchDnsNames(String hostname, X509Certificate certificate) {
        // Only the host is lowercased here; matchWildcard lowercases the certificate side itself,
        // and matchIpNames, which skips this step, compares with equalsIgnoreCase instead.
        hostname = hostname.toLowerCase(Locale.US);

        List<String> altNames = getAltNames(certificate, 2);
        int currIdx = 0;
        int size = altNames.size();

        boolean altNameFound;
        String pattern;
        // altNameFound is set on entering the loop body, so it records only that the list is
        // non-empty, not that any entry matched.
        for(altNameFound = false; currIdx < size; ++currIdx) {
            pattern = altNames.get(currIdx);
            altNameFound = true;
            if (this.matchWildcard(hostname, pattern)) {
                return true;
            }
        }

        // the subject's common name is only consulted when there are no DNS alt names
        if (!altNameFound) {
            X500Principal subject = certificate.getSubjectX500Principal();
            DistinguishedName dn = new DistinguishedName(subject);
            pattern = dn.getAttribute("cn");
            if (pattern != null) {
                return this.matchWildcard(hostname, pattern);
            }
        }

        return false;

    }

    public boolean verifyCertificate(String host, X509Certificate certificate){
        // IP-literal hosts never reach the common-name fallback, so a certificate that names an IP
        // only in its subject is rejected for that IP.
        return isIpAddress(host) ? this.matchIpNames(host, certificate) : this.matchDnsNames(host, certificate);
    }

    private boolean matchIpNames(String hostname, X509Certificate certificate) {
        List<String> altNames = getAltNames(certificate, 7);
        int i = 0;
        for(int size = altNames.size(); i < size; ++i) {
            // The comparison is textual, so the host must be spelled exactly as the stored entry
            // is; two different spellings of one IPv6 address do not match.
            if (hostname.equalsIgnoreCase(altNames.get(i))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        try {
            // When the peer is unverified, getPeerCertificates throws SSLPeerUnverifiedException,
            // a subclass of SSLException, which the catch turns into false; the first array entry
            // is the peer's own certificate.
            Certificate[] c = sslSession.getPeerCertificates();

            return verifyCertificate(s, (X509Certificate)c[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public static boolean isIpAddress(String host) {
        return IP_PATTERN.matcher(host).matches();
    }

    public static List<String> getSubjectAltNames(X509Certificate cert) {
        List<String> ips = getAltNames(cert, 7);
        List<String> names = getAltNames(cert, 2);
        List<String> ipAndNames = new ArrayList(ips.size() + names.size());
        ipAndNames.addAll(ips);
        ipAndNames.addAll(names);
        return ipAndNames;
    }

    public static List<String> getAltNames(X509Certificate cert, int type) {
        List<String> altNames = new ArrayList();

        try {
            // Returns null when there is no subject alternative name extension; otherwise each
            // entry is a two-element list of an Integer type and a value, and for types 2 and 7
            // that value is a String.
            Collection<List<?>> c = cert.getSubjectAlternativeNames();
            if (c == null) {
                return Collections.emptyList();
            } else {
                Iterator iterator = c.iterator();

                while(true) {
                    List entry;
                    do {
                        do {
                            if (!iterator.hasNext()) {
                                return altNames;
                            }

                            entry = (List)iterator.next();
                        } while(entry == null);
                    } while(entry.size() < 2);

                    Integer altNameType = (Integer)entry.get(0);
                    if (altNameType != null && altNameType.intValue() == type) {
                        String altName = (String)entry.get(1);
                        if (altName != null) {
                            altNames.add(altName);
                        }
                    }
                }
            }
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchWildcard(String host, String cn) {
        // Both sides must be non-empty, must not start with a dot and must not end with two dots;
        // a single trailing dot is then added where missing, so "example.com" and "example.com."
        // compare equal.
        if (host != null && host.length() != 0 && !host.startsWith(".") && !host.endsWith("..")) {
            if (cn != null && cn.length() != 0 && !cn.startsWith(".") && !cn.endsWith("..")) {
                if (!host.endsWith(".")) {
                    host = host + '.';
                }

                if (!cn.endsWith(".")) {
                    cn = cn + '.';
                }

                cn = cn.toLowerCase(Locale.US);
                if (!cn.contains("*")) {
                    return host.equals(cn);
                } else if (!cn.startsWith("*.") || cn.indexOf(42, 1) != -1) {
                    return false;
                } else if (host.length() < cn.length()) {
                    return false;
                } else if ("*.".equals(cn)) {
                    return false;
                } else {
                    // the wildcard may only stand for the single left-most label
                    String suffix = cn.substring(1);
                    if (!host.endsWith(suffix)) {
                        return false;
                    } else {
                        int suffix_start_pos = host.length() - suffix.length();
                        if (suffix_start_pos <= 0) {
                            return true;
                        } else {
                            int prev_dot_pos = host.lastIndexOf(46, suffix_start_pos - 1);
                            return prev_dot_pos == -1;
                        }
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
