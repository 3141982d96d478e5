/*
 * buildSignContent turns a field map into one canonical string. verify checks a Base64
 * SHA256withRSA signature of that string against a Base64 X.509-encoded public key. Both sides
 * must build the content the same way, with the same sorting and the same separators, for a
 * signature to match.
 */
package com.lordevel.sports.common.im;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * Checks the platform's RSA signatures (SHA256withRSA, Base64) over a message's fields.
 */
public class RSAUtils {

    /** The fields as key=value pairs sorted by key and joined with '&'. */
    public static StringBuilder buildSignContent(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // Copying into a TreeMap sorts by key, so the result does not depend on the input map's
        // order. For example, {b=2, a=1} gives "a=1&b=2". An empty map gives an empty builder, and
        // a null value is appended as "null".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder;
    }

    /** Whether sign is the signature of content under the public key; false for a missing or broken one. */
    public static boolean verify(CharSequence content, String sign, String publicKey) {
        if (sign == null || publicKey == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The bytes are taken as UTF-8, so the signer must have signed the same UTF-8
            // encoding.
            signature.update(content.toString().getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
