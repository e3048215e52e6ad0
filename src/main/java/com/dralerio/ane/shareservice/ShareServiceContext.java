/*
 * Opens a local file in another app. ShareFunction passes in a package ID and a path, and
 * shareFile turns the path into a FileProvider content URI. It then starts an ACTION_VIEW intent
 * that is allowed to read that URI. Failures are only logged and are never reported back to the
 * caller.
 */
package com.dralerio.ane.shareservice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dralerio.ane.shareservice.function.ShareFunction;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShareServiceContext extends FREContext {

    /**
     * Set on the intent so that the app handling the view can read the content URI.
     */
    private static final int PERMISSION = Intent.FLAG_GRANT_READ_URI_PERMISSION;

    public ShareServiceContext() {
        Log.i(getClass().getName(), "Init context.");
    }

    public void shareFile(String packageId, String path) {
        Activity activity = getActivity();

        File file = new File(path);
        if (file.exists()) {
            try {
                // Get the content URI for the file
                Uri fileUri = FileProvider.getUriForFile(activity, "air." + packageId + ".fileprovider", file);

                Log.i(getClass().getName(), "Share URI: " + fileUri.toString());

                // Create and start the view intent
                Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                shareIntent.setData(fileUri);
                shareIntent.addFlags(PERMISSION);
                activity.startActivity(shareIntent);
            } catch (Exception x) {
                Log.e(getClass().getName(), x.getMessage());
            }
        } else {
            Log.e(getClass().getName(), "File doesn't exist.");
        }
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<>();

        functionMap.put("share", new ShareFunction());

        return functionMap;
    }

    @Override
    public void dispose() {
        Log.i(getClass().getName(), "Context disposed.");
    }
}
