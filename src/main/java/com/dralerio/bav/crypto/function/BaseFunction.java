package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dralerio.bav.crypto.CryptoContext;

/**
 * Base class for AIR native extension functions within this package.  Checks whether or not the main {@link com.dralerio.bav.crypto.CryptoContext} has been initialized before delegating the call to subclasses.
 */
public abstract class BaseFunction implements FREFunction {

  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    CryptoContext ctx = (CryptoContext) context;
    if (ctx.isInitialized()) {
      return callImpl(context, args);
    } else {
      Log.e(this.getClass().getName(), "CryptoContext not initialized.");
      return null;
    }
  }

  public abstract FREObject callImpl(FREContext context, FREObject[] args);

}
