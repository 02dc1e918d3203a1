package certs;

import javax.security.auth.x500.X500Principal;

/**
 * A certificate name's attributes, read from its RFC 2253 form ("CN=host,O=org"), where the most
 * specific attribute comes first: getAttribute("cn") gives the subject's common name.
 */
public final class DistinguishedName {
    private final String name;

    public DistinguishedName(X500Principal principal) {
        this.name = principal.getName(X500Principal.RFC2253);
    }

    /** The first (most specific) value of the attribute type, case-insensitive, or null. */
    public String getAttribute(String type) {
        int start = 0;
        int length = name.length();
        while (start < length) {
            int equals = name.indexOf('=', start);
            if (equals < 0) {
                return null;
            }
            String attributeType = name.substring(start, equals).trim();
            StringBuilder value = new StringBuilder();
            boolean quoted = false;
            int end = equals + 1;
            for (; end < length; end++) {
                char c = name.charAt(end);
                if (c == '\\' && end + 1 < length) {
                    value.append(name.charAt(++end));
                } else if (c == '"') {
                    quoted = !quoted;
                } else if (!quoted && (c == ',' || c == '+')) {
                    break;
                } else {
                    value.append(c);
                }
            }
            if (attributeType.equalsIgnoreCase(type)) {
                return value.toString();
            }
            start = end + 1;
        }
        return null;
    }
}
