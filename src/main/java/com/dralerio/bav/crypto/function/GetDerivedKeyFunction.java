/*
 * Returns the derived AES key held by the CryptoContext as an FREObject, so it is meaningful only
 * after deriveKey has completed.
 */
package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralerio.bav.crypto.CryptoContext;

/**
 * Get the AES key derived from the passphrase.
 */
public class GetDerivedKeyFunction extends BaseFunction {

  @Override
  public FREObject callImpl(FREContext context, FREObject[] args) {
    try {
      CryptoContext cryptoContext = (CryptoContext) context;
      return FREObject.newObject(cryptoContext.getDerivedKey());
    } catch (FREWrongThreadException e) {
      Log.e(getClass().getName(), e.getMessage());
    }
    // Reached only when creating the FREObject throws; the normal path returns above.
    Log.i(getClass().getName(), "Call to 'getDerivedKey'.");
    return null;

  }

}
