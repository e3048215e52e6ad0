/*
 * AIR native extension entry point that creates one static ShareServiceContext lazily and returns
 * it. Every createContext call gets that same instance, whatever its type string, and
 * ShareFunction later calls shareFile on it.
 */
package com.dralerio.ane.shareservice;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ShareService implements FREExtension {

    private static ShareServiceContext mContext;

    public void initialize() {
        Log.i(getClass().getName(), "Extension initialized.");
    }

    public static ShareServiceContext getContext() {
        if (mContext == null) {
            mContext = new ShareServiceContext();
        }
        return mContext;
    }

    public FREContext createContext(String contextType) {
        return getContext();
    }

    public void dispose() {
        Log.i(getClass().getName(), "Extension disposed.");
    }
}
