/*
 * AIR extension entry point: initialize loads the native library, and each createContext call
 * returns a new CryptoContext with its own key state.
 */
package com.dralerio.bav.crypto;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Crypto implements FREExtension {

    public void initialize() {
        try {
            System.loadLibrary("chilkat");
        } catch (UnsatisfiedLinkError e) {
            Log.e(this.getClass().getName(), "Native code library failed to load.\n" + e);
        }

        Log.i(getClass().getName(), "Extension initialized.");
    }

    public FREContext createContext(String contextType) {
        return new CryptoContext();
    }

    public void dispose() {
        Log.i(getClass().getName(), "Extension disposed.");
    }
}
