/*
 * Clears the key material held by the shared CryptoContext when called from ActionScript, once the
 * base class has confirmed initialization, and returns null.
 */
package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.dralerio.bav.crypto.CryptoContext;

/**
 * Clears the keys held by the CryptoContext.
 */
public class ClearKeysFunction extends BaseFunction {

  @Override
  public FREObject callImpl(FREContext context, FREObject[] args) {
    CryptoContext cryptoContext = (CryptoContext) context;
    cryptoContext.clearKeys();
    Log.i(getClass().getName(), "Call to 'clearKeys'.");
    return null;
  }
}
