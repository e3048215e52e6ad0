/*
 * Returns the PEM public key that GenerateRSAFunction stored in the CryptoContext. Because
 * generation runs on a separate thread, read it after the GENERATE_RSA_COMPLETE event. The log
 * line is reached only when FREObject creation fails.
 */
package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralerio.bav.crypto.CryptoContext;

/**
 * Get the RSA public key as PEM. Related Function: {@link GenerateRSAFunction}
 */
public class GetRSAPublicKeyFunction extends BaseFunction {

  @Override
  public FREObject callImpl(FREContext context, FREObject[] args) {
    try {
      CryptoContext cryptoContext = (CryptoContext) context;
      return FREObject.newObject(cryptoContext.getPublicKey());
    } catch (FREWrongThreadException e) {
      Log.e(getClass().getName(), e.getMessage());
    }
    Log.i(getClass().getName(), "Call to 'getRSAPublicKey'.");
    return null;
  }

}
