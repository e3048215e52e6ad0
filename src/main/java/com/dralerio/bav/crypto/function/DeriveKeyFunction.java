/*
 * Derives an AES key from the passphrase in the first argument with PBKDF2, taking the salt,
 * iteration count, hash and size from CryptoConfig. It stores the encoded result in the
 * CryptoContext and reports the outcome through status events. The work is wrapped in a Runnable
 * but runs synchronously, so null is returned only after derivation finishes.
 */
package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.chilkatsoft.CkCrypt2;
import com.dralerio.bav.crypto.CryptoConfig;
import com.dralerio.bav.crypto.CryptoContext;
import com.dralerio.bav.crypto.CryptoEvent;

/**
 * Derives an AES key from a passphrase with PBKDF2, using the Chilkat lib, and stores it in the CryptoContext.
 */
public class DeriveKeyFunction extends BaseFunction {
  @Override
  public FREObject callImpl(final FREContext freContext, final FREObject[] freObjects) {

    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        CryptoContext ctx = (CryptoContext) freContext;
        try {
          String password   = freObjects[0].getAsString();
          CkCrypt2 crypt = new CkCrypt2();
          String keyEnc = crypt.pbkdf2(password, CryptoConfig.PBKDF2_CHARSET, CryptoConfig.PBKDF2_HASH_ALGORITHM,
              CryptoConfig.PBKDF2_SALT, CryptoConfig.PBKDF2_ITERATIONS, CryptoConfig.PBKDF2_BIT_SIZE, CryptoConfig.PBKDF2_ENCODING);
          // The key is stored before the completion event is dispatched, so a listener that reads
          // the derived key on completion sees the new value.
          ctx.setDerivedKey(keyEnc);

          ctx.dispatchStatusEventAsync(CryptoEvent.DERIVE_KEY_COMPLETE, "");

        } catch (FRETypeMismatchException ex) {
          ctx.dispatchStatusEventAsync(CryptoEvent.DERIVE_KEY_FAILED, ex.getMessage());
        } catch (FREInvalidObjectException ex) {
          ctx.dispatchStatusEventAsync(CryptoEvent.DERIVE_KEY_FAILED, ex.getMessage());
        } catch (FREWrongThreadException e) {
          e.printStackTrace();
        }
      }
    };
    Log.i(getClass().getName(), "Call to 'deriveKey'.");
    // run() executes on the calling thread.
    Thread thread = new Thread(runnable);
    thread.run();
    return null;
  }
}
