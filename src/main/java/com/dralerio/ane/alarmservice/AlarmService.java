/*
 * Exposes one shared AlarmServiceContext to the AIR runtime: getContext builds it lazily on first
 * use and hands back that same instance afterwards.
 */
package com.dralerio.ane.alarmservice;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AlarmService implements FREExtension {
    private static AlarmServiceContext mContext;

    @Override
    public void initialize() {
        Log.i(getClass().getName(), "Extension initialized3.");
    }

    public static AlarmServiceContext getContext() {
        if (mContext == null) {
            mContext = new AlarmServiceContext();
        }
        return mContext;
    }

    @Override
    public FREContext createContext(String contextType) {
        // The context type is ignored, so every caller gets the single shared context and its
        // alarm table.
        return getContext();
    }

    @Override
    public void dispose() {
        Log.i(getClass().getName(), "Extension disposed.");
    }
}
