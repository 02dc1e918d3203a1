/*
 * Signs text with an RSA private key and returns the signature as text. sign decodes privateKey
 * with Base64Codec.decode into a PKCS#8 key spec and builds the key with the RSA KeyFactory. It
 * picks SHA256WithRSA or SHA1WithRSA through getSignatureAlgorithm, signs the UTF-8 bytes of
 * content and returns Base64Codec.encode of the signature. Any failure, such as a malformed key or
 * an unsupported algorithm, prints the stack trace and returns null, so callers need to check for
 * null.
 */
package app.util3;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner{
    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String RSA_ALGORITHM = "RSA";
    public static final String SHA256_WITH_RSA_ALGORITHM = "SHA256WithRSA";
    public static final String SHA1_WITH_RSA_ALGORITHM = "SHA1WithRSA";

    public static String sign(String content, String privateKey, boolean useSha256) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey priKey = keyFactory.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature.getInstance(getSignatureAlgorithm(useSha256));

            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_UTF8));

            byte[] signed = signature.sign();

            return Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * true maps to SHA256WithRSA and false to SHA1WithRSA; sign calls it for the same flag.
     */
    public static String getSignatureAlgorithm(boolean useSha256) {
        return useSha256 ? SHA256_WITH_RSA_ALGORITHM : SHA1_WITH_RSA_ALGORITHM;
    }
}
