// Stand-in for the Chilkat library (com.chilkatsoft), which no registry here serves: a small working
// replacement with only the members that this project calls, doing the work through the JDK's own
// providers (javax.crypto, java.security).
package com.chilkatsoft;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;

public class CkPrivateKey {
    PrivateKey key;
    private String lastErrorText = "";

    /** Reads the XML form that CkRsa.exportPrivateKey writes. */
    public boolean LoadXml(String xml) {
        try {
            BigInteger[] v = CkRsa.fromXml(xml, CkRsa.PRIVATE_XML);
            key = KeyFactory.getInstance("RSA").generatePrivate(
                    new RSAPrivateCrtKeySpec(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]));
            return true;
        } catch (GeneralSecurityException | RuntimeException e) {
            lastErrorText = e.toString();
            return false;
        }
    }

    /** Reads a PKCS#8 PEM private key. */
    public boolean LoadPem(String pem) {
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(CkPublicKey.fromPem(pem)));
            return true;
        } catch (GeneralSecurityException | RuntimeException e) {
            lastErrorText = e.toString();
            return false;
        }
    }

    public String getPkcs8Pem() {
        return CkPublicKey.toPem("PRIVATE KEY", key.getEncoded());
    }

    public String lastErrorText() {
        return lastErrorText;
    }
}
