// Stand-in for the Chilkat library (com.chilkatsoft), which no registry here serves: a small working
// replacement with only the members that this project calls, doing the work through the JDK's own
// providers (javax.crypto, java.security).
package com.chilkatsoft;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CkCrypt2 {
    private String algorithm;
    private String cipherMode;
    private int keyLength;
    private int paddingScheme;
    private String encodingMode;
    private String charset;
    private byte[] key;

    public void put_CryptAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void put_CipherMode(String cipherMode) {
        this.cipherMode = cipherMode;
    }

    public void put_KeyLength(int keyLength) {
        this.keyLength = keyLength;
    }

    /** 0 is PKCS#5/7 padding, the only scheme written here. */
    public void put_PaddingScheme(int paddingScheme) {
        this.paddingScheme = paddingScheme;
    }

    public void put_EncodingMode(String encodingMode) {
        this.encodingMode = encodingMode;
    }

    public void put_Charset(String charset) {
        this.charset = charset;
    }

    public void SetEncodedKey(String key, String encoding) {
        try {
            this.key = decode(key, encoding);
        } catch (RuntimeException e) {
            this.key = null;
        }
    }

    /** Returns null on failure. */
    public String encryptStringENC(String text) {
        try {
            return encode(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(Charset.forName(charset))), encodingMode);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** Returns null on failure, such as a wrong key or text that is not in the encoding mode. */
    public String decryptStringENC(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(decode(text, encodingMode)), Charset.forName(charset));
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** The salt is given in hex. The JDK's PBKDF2 reads the password as UTF-8, the charset the callers give. */
    public String pbkdf2(String password, String charset, String hashAlg, String saltHex, int iterations,
            int outputBitLength, String encoding) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmac" + hashAlg.toUpperCase());
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), decode(saltHex, "hex"), iterations, outputBitLength);
            return encode(factory.generateSecret(spec).getEncoded(), encoding);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        if (paddingScheme != 0 || key == null || key.length * 8 != keyLength) {
            throw new GeneralSecurityException("Unsupported padding scheme or wrong key length.");
        }
        Cipher cipher = Cipher.getInstance(algorithm + "/" + cipherMode + "/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, algorithm));
        return cipher;
    }

    static byte[] decode(String text, String encoding) {
        switch (encoding.toLowerCase()) {
            case "base64":
                return Base64.getDecoder().decode(text);
            case "hex":
                return HexFormat.of().parseHex(text);
            default:
                throw new IllegalArgumentException("Unsupported encoding: " + encoding);
        }
    }

    static String encode(byte[] data, String encoding) {
        if (!encoding.equalsIgnoreCase("base64")) {
            throw new IllegalArgumentException("Unsupported encoding: " + encoding);
        }
        return Base64.getEncoder().encodeToString(data);
    }
}
