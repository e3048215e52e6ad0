/*
 * Shared settings for PBKDF2 key derivation, RSA key generation and AES encryption, declaring
 * base64 as the encoding for results and UTF-8 as the charset for text.
 */
package com.dralerio.bav.crypto;

public class CryptoConfig {
    public static final String PBKDF2_HASH_ALGORITHM = "sha256";
    /**
     * PBKDF2 runs 2048 SHA-256 iterations with a constant salt to give a 128-bit key, so a given
     * password with these settings yields the same key each time.
     */
    public static final int PBKDF2_ITERATIONS = 2048;
    public static final int PBKDF2_BIT_SIZE = 128;
    public static final String PBKDF2_SALT = "78578E5A5D63CB06";
    public static final String PBKDF2_ENCODING = "base64";
    public static final String PBKDF2_CHARSET = "utf-8";

    public static final String RSA_ENCODING = "base64";
    public static final int RSA_BIT_SIZE = 2048;

    public static final String AES_ALGORITHM = "aes";
    public static final int AES_BIT_SIZE = 128;
    public static final int AES_PADDING_SCHEME = 0;
    public static final String AES_CHIPHER_MODE = "ecb";
    public static final boolean PREFERE_PKCS1 = false;
    public static final String AES_ENCODING = "base64";

    public static final String DEFAULT_CHARSET = "utf-8";
}
