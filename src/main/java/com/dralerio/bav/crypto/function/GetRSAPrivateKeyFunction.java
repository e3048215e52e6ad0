/*
 * Returns the PKCS8 PEM private key that GenerateRSAFunction stored in the CryptoContext. Read it
 * after the GENERATE_RSA_COMPLETE event; the value can be passed to encrypt or decrypt with the
 * private key type.
 */
package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralerio.bav.crypto.CryptoContext;

/**
 * Get the RSA private key as PEM using PKCS8. Related Function: {@link GenerateRSAFunction}
 */
public class GetRSAPrivateKeyFunction extends BaseFunction {

  @Override
  public FREObject callImpl(FREContext context, FREObject[] args) {
    try {
      CryptoContext cryptoContext = (CryptoContext) context;
      return FREObject.newObject(cryptoContext.getPrivateKey());
    } catch (FREWrongThreadException e) {
      Log.e(getClass().getName(), e.getMessage());
    }
    Log.i(getClass().getName(), "Call to 'getRSAPrivateKey'.");
    return null;
  }

}
