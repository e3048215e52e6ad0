/*
 * Per-context state for the AIR crypto extension. It holds the RSA public and private keys, the
 * derived key and an initialized flag in plain fields, and getFunctions maps nine call names to
 * their function objects. The state lives only in this object, so each context that
 * Crypto.createContext builds starts with null keys and initialized set to false.
 */
package com.dralerio.bav.crypto;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dralerio.bav.crypto.function.ClearKeysFunction;
import com.dralerio.bav.crypto.function.DecryptFunction;
import com.dralerio.bav.crypto.function.DeriveKeyFunction;
import com.dralerio.bav.crypto.function.EncryptFunction;
import com.dralerio.bav.crypto.function.GenerateRSAFunction;
import com.dralerio.bav.crypto.function.GetDerivedKeyFunction;
import com.dralerio.bav.crypto.function.GetRSAPrivateKeyFunction;
import com.dralerio.bav.crypto.function.GetRSAPublicKeyFunction;
import com.dralerio.bav.crypto.function.InitFunction;

import java.util.HashMap;
import java.util.Map;

public class CryptoContext extends FREContext {

    /**
     * Keys are held as strings and stay null until a setter assigns them.
     */
    private String mPublicKey, mPrivateKey;
    private String mDerivedKey;
    private boolean mInitialized;

    @Override
    public Map<String, FREFunction> getFunctions() {
        Log.i(getClass().getName(), "Context getFunctions.");

        // A new map with fresh function objects is built on each call, and any call name other
        // than these nine has no entry.
        Map<String, FREFunction> functionMap = new HashMap<>();

        functionMap.put("deriveKey", new DeriveKeyFunction());
        functionMap.put("getDerivedKey", new GetDerivedKeyFunction());
        functionMap.put("generateRSA", new GenerateRSAFunction());
        functionMap.put("getRSAPublicKey", new GetRSAPublicKeyFunction());
        functionMap.put("getRSAPrivateKey", new GetRSAPrivateKeyFunction());
        functionMap.put("encrypt", new EncryptFunction());
        functionMap.put("decrypt", new DecryptFunction());
        functionMap.put("clearKeys", new ClearKeysFunction());
        functionMap.put("init", new InitFunction());

        return functionMap;
    }

    @Override
    public void dispose() {
        Log.i(getClass().getName(), "Context disposed.");
    }

    public String getPublicKey() {
        return mPublicKey;
    }

    public void setPublicKey(String publicKey) {
        mPublicKey = publicKey;
    }

    public String getPrivateKey() {
        return mPrivateKey;
    }

    public void setPrivateKey(String privateKey) {
        mPrivateKey = privateKey;
    }

    public String getDerivedKey() {
        return mDerivedKey;
    }

    public void setDerivedKey(String derivedKey) {
        mDerivedKey = derivedKey;
    }

    /**
     * Resets only the three keys and leaves mInitialized unchanged, so a context that was
     * initialized stays initialized after clearKeys.
     */
    public void clearKeys() {
        mPublicKey = null;
        mPrivateKey = null;
        mDerivedKey = null;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void setInitialized(boolean initialized) {
        mInitialized = initialized;
    }
}
