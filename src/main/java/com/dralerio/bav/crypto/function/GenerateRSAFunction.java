package com.dralerio.bav.crypto.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkPublicKey;
import com.chilkatsoft.CkRsa;
import com.dralerio.bav.crypto.CryptoConfig;
import com.dralerio.bav.crypto.CryptoContext;
import com.dralerio.bav.crypto.CryptoEvent;

/**
 * Create a RSA key pair and store it in the CryptoContext.
 */
public class GenerateRSAFunction extends BaseFunction {

  @Override
  public FREObject callImpl(final FREContext freContext, final FREObject[] freObjects) {
    final CryptoContext ctx = (CryptoContext) freContext;
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        //  Create an instance of the RSA encryption component
        CkRsa rsa = new CkRsa();

        //  Generate a RSA key pair. A key pair consists of a public-key and
        //  private-key.
        boolean success = rsa.GenerateKey(CryptoConfig.RSA_BIT_SIZE);

        if (!success) {
          String errorText = rsa.lastErrorText();
          ctx.dispatchStatusEventAsync(CryptoEvent.GENERATE_RSA_FAILED, errorText);
          return;
        } else {

          //  Get the public key as an XML string.
          String xmlPublicKey = rsa.exportPublicKey();

          //  Load the public key from the XML.
          CkPublicKey publicKey = new CkPublicKey();
          boolean usedPublicKey = publicKey.LoadXml(xmlPublicKey);
          if (usedPublicKey) {

            //  Get the public key in PEM format...
            String pemPublicKey = publicKey.getPem(false);
            ctx.setPublicKey(pemPublicKey);
          } else {
            String errorText = publicKey.lastErrorText();
            ctx.dispatchStatusEventAsync(CryptoEvent.GENERATE_RSA_FAILED, errorText);
            return;
          }

          //  Get the private key as an XML string.
          String xmlPrivateKey = rsa.exportPrivateKey();

          //  Load the private key from the XML.
          CkPrivateKey privateKey = new CkPrivateKey();
          boolean usedPrivateKey = privateKey.LoadXml(xmlPrivateKey);
          if (usedPrivateKey) {
            //  Get the private key in PKCS8 PEM format...
            String pemPrivateKey = privateKey.getPkcs8Pem();
            ctx.setPrivateKey(pemPrivateKey);
            ctx.dispatchStatusEventAsync(CryptoEvent.GENERATE_RSA_COMPLETE, "");
          } else {
            String errorText = privateKey.lastErrorText();
            ctx.dispatchStatusEventAsync(CryptoEvent.GENERATE_RSA_FAILED, errorText);
          }
        }
      }
    };
    Log.i(getClass().getName(), "Call to 'generateRSA'.");
    // Key generation runs off the calling thread.
    Thread thread = new Thread(runnable);
    thread.start();
    return null;
  }
}
