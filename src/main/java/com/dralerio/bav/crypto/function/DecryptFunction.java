/*
 * Decrypts an encoded string with either a symmetric key or an RSA key, chosen by the third
 * argument, and returns the plaintext as an FREObject. The AES branch configures a fresh Chilkat
 * crypt object from CryptoConfig and returns early. Otherwise one RSA object is set up, a public
 * or private key is imported, and a single decrypt call follows. Errors reading the arguments are
 * logged and yield null.
 */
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
import com.dralerio.bav.crypto.CryptoConfig;
import com.dralerio.bav.crypto.KeyType;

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

      if (keyType.equals(KeyType.AES)) {
        CkCrypt2 crypt = new CkCrypt2();
        crypt.put_CryptAlgorithm(CryptoConfig.AES_ALGORITHM);
        crypt.put_CipherMode(CryptoConfig.AES_CHIPHER_MODE);
        crypt.put_KeyLength(CryptoConfig.AES_BIT_SIZE);
        crypt.put_PaddingScheme(CryptoConfig.AES_PADDING_SCHEME);
        crypt.put_EncodingMode(CryptoConfig.AES_ENCODING);
        crypt.put_Charset(CryptoConfig.DEFAULT_CHARSET);

        // The key is decoded with the PBKDF2 encoding, the same one DeriveKeyFunction produces, so
        // the stored derived key can be passed in directly.
        crypt.SetEncodedKey(key, CryptoConfig.PBKDF2_ENCODING);
        String decrypted = crypt.decryptStringENC(encrypted);
        return FREObject.newObject(decrypted);
      }

      CkRsa rsa = new CkRsa();
      rsa.put_EncodingMode(CryptoConfig.RSA_ENCODING);
      rsa.put_Charset(CryptoConfig.DEFAULT_CHARSET);

      if (keyType.equals(KeyType.RSA_PUBLIC)) {
        CkPublicKey pk = new CkPublicKey();
        pk.LoadFromString(key);
        rsa.ImportPublicKeyObj(pk);
      } else if (keyType.equals(KeyType.RSA_PRIVATE)) {
        CkPrivateKey prk = new CkPrivateKey();
        // Private keys must be PEM text, such as the PKCS8 PEM stored by GenerateRSAFunction.
        prk.LoadPem(key);
        rsa.ImportPrivateKeyObj(prk);
        privateKey = true;
      } else {
        Log.e(getClass().getName(), "Unknown keyType.");
        return null;
      }
      // The flag tells Chilkat which imported key to decrypt with: false for a public key, true
      // for a private one.
      String decrypted = rsa.decryptStringENC(encrypted,privateKey);
      return FREObject.newObject(decrypted);

    } catch (FREWrongThreadException ex) {
      Log.e(getClass().getName(), ex.getMessage());
    } catch (FREInvalidObjectException ex) {
      Log.e(getClass().getName(), ex.getMessage());
    } catch (FRETypeMismatchException ex) {
      Log.e(getClass().getName(), ex.getMessage());
    }
    // Reached only after a caught exception, since every successful path returns earlier.
    Log.i(getClass().getName(), "Call to 'decrypt'.");
    return null;
  }
}
