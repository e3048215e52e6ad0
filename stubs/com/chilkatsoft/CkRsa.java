// Stand-in for the Chilkat library (com.chilkatsoft), which no registry here serves: a small working
// replacement with only the members that this project calls, doing the work through the JDK's own
// providers (javax.crypto, java.security).
package com.chilkatsoft;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class CkRsa {
    /** The XML key form (RSAKeyValue), in the order of RSAPrivateCrtKeySpec's arguments. */
    static final String[] PUBLIC_XML = {"Modulus", "Exponent"};
    static final String[] PRIVATE_XML = {"Modulus", "Exponent", "D", "P", "Q", "DP", "DQ", "InverseQ"};

    private String encodingMode;
    private String charset;
    private PublicKey publicKey;
    private PrivateKey privateKey;
    private String lastErrorText = "";

    public void put_EncodingMode(String encodingMode) {
        this.encodingMode = encodingMode;
    }

    public void put_Charset(String charset) {
        this.charset = charset;
    }

    public boolean GenerateKey(int bits) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(bits);
            KeyPair pair = generator.generateKeyPair();
            publicKey = pair.getPublic();
            privateKey = pair.getPrivate();
            return true;
        } catch (GeneralSecurityException | RuntimeException e) {
            lastErrorText = e.toString();
            return false;
        }
    }

    public String exportPublicKey() {
        RSAPublicKey key = (RSAPublicKey) publicKey;
        return toXml(PUBLIC_XML, key.getModulus(), key.getPublicExponent());
    }

    public String exportPrivateKey() {
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) privateKey;
        return toXml(PRIVATE_XML, key.getModulus(), key.getPublicExponent(), key.getPrivateExponent(),
                key.getPrimeP(), key.getPrimeQ(), key.getPrimeExponentP(), key.getPrimeExponentQ(),
                key.getCrtCoefficient());
    }

    public boolean ImportPublicKeyObj(CkPublicKey key) {
        publicKey = key.key;
        return publicKey != null;
    }

    public boolean ImportPrivateKeyObj(CkPrivateKey key) {
        privateKey = key.key;
        return privateKey != null;
    }

    /** PKCS#1 v1.5: what the private key encrypts the public key decrypts, and the other way round. */
    public String encryptStringENC(String text, boolean usePrivateKey) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, usePrivateKey).doFinal(text.getBytes(Charset.forName(charset)));
            return CkCrypt2.encode(encrypted, encodingMode);
        } catch (GeneralSecurityException | RuntimeException e) {
            lastErrorText = e.toString();
            return null;
        }
    }

    public String decryptStringENC(String text, boolean usePrivateKey) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, usePrivateKey).doFinal(CkCrypt2.decode(text, encodingMode));
            return new String(decrypted, Charset.forName(charset));
        } catch (GeneralSecurityException | RuntimeException e) {
            lastErrorText = e.toString();
            return null;
        }
    }

    public String lastErrorText() {
        return lastErrorText;
    }

    private Cipher cipher(int mode, boolean usePrivateKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, usePrivateKey ? privateKey : publicKey);
        return cipher;
    }

    private static String toXml(String[] names, BigInteger... values) {
        StringBuilder xml = new StringBuilder("<RSAKeyValue>");
        for (int i = 0; i < names.length; i++) {
            byte[] bytes = values[i].toByteArray();
            if (bytes[0] == 0 && bytes.length > 1) {
                bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
            }
            xml.append('<').append(names[i]).append('>').append(Base64.getEncoder().encodeToString(bytes))
                    .append("</").append(names[i]).append('>');
        }
        return xml.append("</RSAKeyValue>").toString();
    }

    static BigInteger[] fromXml(String xml, String[] names) {
        BigInteger[] values = new BigInteger[names.length];
        for (int i = 0; i < names.length; i++) {
            Matcher m = Pattern.compile("<" + names[i] + ">([^<]*)</" + names[i] + ">").matcher(xml);
            if (!m.find()) {
                throw new IllegalArgumentException("No " + names[i] + " in the key XML.");
            }
            values[i] = new BigInteger(1, Base64.getMimeDecoder().decode(m.group(1)));
        }
        return values;
    }
}
