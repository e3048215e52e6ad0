/*
 * Cancels a scheduled alarm by the id that setAlarm returned. It takes the PendingIntent out of
 * the shared context and passes it to AlarmManager.cancel. It always returns null.
 */
package com.dralerio.ane.alarmservice.function;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dralerio.ane.alarmservice.AlarmServiceContext;

public class CancelFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // Reading the argument can throw the FRE exceptions caught below, and then nothing is
            // removed.
            final int id = args[0].getAsInt();

            Log.i(getClass().getName(), "Call to 'cancel' with id: " + id);

	        final AlarmServiceContext ctx = (AlarmServiceContext) context;
	        // The entry is removed before cancelling, so a second cancel with the same id finds
	        // null.
	        final PendingIntent pendingIntent = ctx.removeAlarm(id);

	        // An unknown or already cancelled id does nothing.
	        if (pendingIntent != null) {
	            AlarmManager alarmManager = (AlarmManager)ctx.getActivity().getSystemService(Context.ALARM_SERVICE);
	            alarmManager.cancel(pendingIntent);

                Log.i(getClass().getName(), "Canceled alarm with id: " + id);
	        }
        } catch (FRETypeMismatchException e) {
            Log.e(getClass().getName(), e.getMessage());
        } catch (FREInvalidObjectException e) {
            Log.e(getClass().getName(), e.getMessage());
        } catch (FREWrongThreadException e) {
            Log.e(getClass().getName(), e.getMessage());
        }
        // Errors are only logged, so the caller cannot tell success from failure.
        return null;
    }
}
