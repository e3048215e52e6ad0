/*
 * Event code strings for the success and failure outcomes of key derivation and RSA key
 * generation.
 */
package com.dralerio.bav.crypto;

public class CryptoEvent {
    public static final String DERIVE_KEY_COMPLETE = "deriveKeyComplete";
    public static final String DERIVE_KEY_FAILED = "deriveKeyFailed";
    public static final String GENERATE_RSA_COMPLETE = "generateRSAComplete";
    public static final String GENERATE_RSA_FAILED = "generateRSAFailed";
}
