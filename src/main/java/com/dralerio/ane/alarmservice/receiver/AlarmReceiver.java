/*
 * Broadcast receiver that passes a fired alarm's ID to the AIR side as an ALARM status event,
 * through the shared context that AlarmService hands out.
 */
package com.dralerio.ane.alarmservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dralerio.ane.alarmservice.AlarmService;
import com.dralerio.ane.alarmservice.AlarmServiceEvent;

public class AlarmReceiver extends BroadcastReceiver {

    public static final String EXTRA_ID = "extraId";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without the extra send no event. When the extra is present, the ID is sent as
        // a decimal string, so 7 becomes "7".
        if (intent.hasExtra(EXTRA_ID)) {
            int id = intent.getIntExtra(EXTRA_ID, -1);
            Log.i(getClass().getName(), "Sounding the alarm! ID: " + id);

            AlarmService.getContext().dispatchStatusEventAsync(AlarmServiceEvent.ALARM, id + "");
        }
    }
}
