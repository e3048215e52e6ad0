/*
 * String tags naming the RSA public, RSA private and AES key kinds.
 */
package com.dralerio.bav.crypto;

public class KeyType {
    public static final String RSA_PUBLIC = "public";
    public static final String RSA_PRIVATE = "private";
    public static final String AES = "aes";
}
