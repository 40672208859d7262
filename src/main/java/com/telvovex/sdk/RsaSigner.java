/*
 * Signs payment order text with the merchant key. The Base64 key is decoded into a PKCS#8 RSA
 * private key, the UTF-8 bytes of the content are signed, and the signature comes back as one
 * unwrapped Base64 line.
 */
package com.telvovex.sdk;

import android.util.Base64;

import com.telvovex.sdk.payment.exception.PaymentException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/** SHA1withRSA signature in Base64 with a PKCS#8 private key in Base64. */
public final class RsaSigner {
    public static String sign(String content, String key) throws PaymentException {
        try {
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            signer.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            // Bad Base64, a bad key or a null input all end up here as code 3.
            throw new PaymentException(3, "cannot sign: " + e);
        }
    }
}
