/*
 * AIR-callable "share" function that reads a package ID and a file path from its first two
 * arguments and passes them to ShareServiceContext.shareFile. It always returns null, so the AIR
 * caller gets back no result or error.
 */
package com.dralerio.ane.shareservice.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dralerio.ane.shareservice.ShareServiceContext;

public class ShareFunction implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        try {
            // Index 0 must be the package ID and index 1 the path.
            String packageId = freObjects[0].getAsString();
            String path = freObjects[1].getAsString();

            Log.i(this.getClass().getName(), "Call to 'share' with packageId: " + packageId + " and path: " + path);

            // The cast holds because ShareService.createContext always returns its
            // ShareServiceContext instance.
            ShareServiceContext context = (ShareServiceContext) freContext;
            context.shareFile(packageId, path);
        } catch (FRETypeMismatchException e) {
            Log.e(this.getClass().getName(), e.getMessage());
        } catch (FREInvalidObjectException e) {
            Log.e(this.getClass().getName(), e.getMessage());
        } catch (FREWrongThreadException e) {
            Log.e(this.getClass().getName(), e.getMessage());
        }

        return null;
    }
}
