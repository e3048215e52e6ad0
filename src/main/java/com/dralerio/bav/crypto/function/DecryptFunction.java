package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.chilkatsoft.CkCrypt2;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkPublicKey;
import com.chilkatsoft.CkRsa;

/**
 * Decrypts a base64 string with an AES key or an RSA public/private key, using the Chilkat lib.
 */
public class DecryptFunction extends BaseFunction {
  @Override
  public FREObject callImpl(FREContext context, FREObject[] args) {
    try {
      String key        = args[0].getAsString();
      String encrypted  = args[1].getAsString();
      String keyType    = args[2].getAsString();
      boolean privateKey = false;

      if (keyType.equals("aes")) {
        CkCrypt2 crypt = new CkCrypt2();
        crypt.put_CryptAlgorithm("aes");
        crypt.put_CipherMode("ecb");
        crypt.put_KeyLength(128);
        crypt.put_PaddingScheme(0);
        crypt.put_EncodingMode("base64");
        crypt.put_Charset("utf-8");

        crypt.SetEncodedKey(key,"base64");
        String decrypted = crypt.decryptStringENC(encrypted);
        return FREObject.newObject(decrypted);
      }

      CkRsa rsa = new CkRsa();
      rsa.put_EncodingMode("base64");
      rsa.put_Charset("utf-8");

      if (keyType.equals("public")) {
        CkPublicKey pk = new CkPublicKey();
        pk.LoadFromString(key);
        rsa.ImportPublicKeyObj(pk);
      } else if (keyType.equals("private")) {
        CkPrivateKey prk = new CkPrivateKey();
        prk.LoadPem(key);
        rsa.ImportPrivateKeyObj(prk);
        privateKey = true;
      } else {
        Log.e(getClass().getName(), "Unknown keyType.");
        return null;
      }
      String decrypted = rsa.decryptStringENC(encrypted,privateKey);
      return FREObject.newObject(decrypted);

    } catch (FREWrongThreadException ex) {
      Log.e(getClass().getName(), ex.getMessage());
    } catch (FREInvalidObjectException ex) {
      Log.e(getClass().getName(), ex.getMessage());
    } catch (FRETypeMismatchException ex) {
      Log.e(getClass().getName(), ex.getMessage());
    }
    Log.i(getClass().getName(), "Call to 'decrypt'.");
    return null;
  }
}
