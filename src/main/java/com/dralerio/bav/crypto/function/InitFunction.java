/*
 * Unlocks the Chilkat library with the code in the first argument and records the outcome as the
 * context's initialized flag, which BaseFunction checks before running any other function.
 */
package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.chilkatsoft.CkGlobal;
import com.dralerio.bav.crypto.CryptoContext;

/**
 * Initialize the Chilkat library by unlocking it with the given unlock code.
 */
public class InitFunction implements FREFunction {

  /**
   * Implements FREFunction directly rather than extending BaseFunction, because it has to run
   * before the context is initialized.
   */
  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    try {
      CryptoContext cryptoContext = (CryptoContext) context;
      String unlockCode = args[0].getAsString();

      // Unlock the ChilKatLib prior to any further ChilKat operation
      CkGlobal glob = new CkGlobal();
      boolean success = glob.UnlockBundle(unlockCode);
      // A failed unlock sets the flag to false; an argument error skips this line and leaves the
      // flag as it was.
      cryptoContext.setInitialized(success);

      if (!success) {
        Log.e(getClass().getName(), glob.lastErrorText());
      }
    } catch (FRETypeMismatchException e) {
      Log.e(getClass().getName(), e.getMessage());
    } catch (FREInvalidObjectException e) {
      Log.e(getClass().getName(), e.getMessage());
    } catch (FREWrongThreadException e) {
      Log.e(getClass().getName(), e.getMessage());
    }
    Log.i(getClass().getName(), "Call to 'init'.");
    return null;
  }
}
