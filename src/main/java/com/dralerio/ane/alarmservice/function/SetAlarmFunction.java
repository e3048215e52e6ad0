/*
 * Schedules a broadcast to AlarmReceiver at a given wall-clock time. It returns a fresh id that
 * CancelFunction can later use. The id travels in the intent's extras and also keys the stored
 * PendingIntent in the shared context.
 */
package com.dralerio.ane.alarmservice.function;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dralerio.ane.alarmservice.AlarmServiceContext;
import com.dralerio.ane.alarmservice.receiver.AlarmReceiver;

import java.util.Date;
import java.util.UUID;

public class SetAlarmFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Stays null if any step below throws.
        FREObject out = null;

        try {
            final AlarmServiceContext ctx = (AlarmServiceContext) context;

            // Read as milliseconds since the epoch, since it is later passed straight to Date and
            // AlarmManager with RTC_WAKEUP.
            final double timestamp = args[0].getAsDouble();
	        // The id is consumed here, even if a later step fails.
	        final int id = ctx.createAlarmId();

	        final AlarmManager alarmManager = (AlarmManager)ctx.getActivity().getSystemService(Context.ALARM_SERVICE);

	        final Intent intent = new Intent(ctx.getActivity(), AlarmReceiver.class);
	        intent.putExtra(AlarmReceiver.EXTRA_ID, id); //The id will be sent to the AlarmReceiver through this intent.
	        // A random request code keeps each PendingIntent distinct. With a fixed code, Android
	        // would reuse the earlier one with its old extras. Android 12 on requires a mutability flag.
	        final int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
	        final PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx.getActivity(), UUID.randomUUID().hashCode(), intent, flags);

	        // Stored before the alarm is set, so a failure after this line still leaves the entry
	        // in the table.
	        ctx.addAlarm(id, pendingIntent);

	        // The cast drops any fraction, so 1500.9 becomes 1500 ms.
	        final long alarmTimeUtc = (long)timestamp;
            Log.i(getClass().getName(), "Set alarm at: " + new Date(alarmTimeUtc).toString());

	        // From KitKat on, set may be batched and delivered late, while setExact fires at the
	        // given time.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTimeUtc, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimeUtc, pendingIntent);
            }

            // The id goes back to the caller as the handle for cancel.
            out = FREObject.newObject(id);
        } catch (Exception e) {
            Log.e(getClass().getName(), e.getMessage());
        }

        return out;
    }
}
