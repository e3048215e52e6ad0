// Stand-in for the Chilkat library (com.chilkatsoft), which no registry here serves: a small working
// replacement with only the members that this project calls, doing the work through the JDK's own
// providers (javax.crypto, java.security).
package com.chilkatsoft;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class CkPublicKey {
    PublicKey key;
    private String lastErrorText = "";

    /** Reads the XML form that CkRsa.exportPublicKey writes. */
    public boolean LoadXml(String xml) {
        try {
            BigInteger[] v = CkRsa.fromXml(xml, CkRsa.PUBLIC_XML);
            key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(v[0], v[1]));
            return true;
        } catch (GeneralSecurityException | RuntimeException e) {
            lastErrorText = e.toString();
            return false;
        }
    }

    /** Reads a PEM public key (SubjectPublicKeyInfo). */
    public boolean LoadFromString(String pem) {
        try {
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(fromPem(pem)));
            return true;
        } catch (GeneralSecurityException | RuntimeException e) {
            lastErrorText = e.toString();
            return false;
        }
    }

    /** The SubjectPublicKeyInfo PEM; a PKCS#1 one (preferPkcs1) is not written here. */
    public String getPem(boolean preferPkcs1) {
        if (preferPkcs1) {
            lastErrorText = "PKCS#1 PEM output is not supported.";
            return null;
        }
        return toPem("PUBLIC KEY", key.getEncoded());
    }

    public String lastErrorText() {
        return lastErrorText;
    }

    static String toPem(String label, byte[] der) {
        String body = Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(der);
        return "-----BEGIN " + label + "-----\n" + body + "\n-----END " + label + "-----\n";
    }

    static byte[] fromPem(String pem) {
        return Base64.getMimeDecoder().decode(pem.replaceAll("-----[^-]*-----", ""));
    }
}
