// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre): AIR is the host program and is not
// rebuilt here. It holds only the members that this project's code and its example call.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext {
    private Activity activity;
    private BiConsumer<String, String> statusEvents;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /** The host's side: the activity that AIR runs in, and where the status events go. */
    public void setHost(Activity activity, BiConsumer<String, String> statusEvents) {
        this.activity = activity;
        this.statusEvents = statusEvents;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Hands the event to the host from whichever thread calls it. */
    public void dispatchStatusEventAsync(String code, String level) {
        if (statusEvents != null) {
            statusEvents.accept(code, level);
        }
    }
}
