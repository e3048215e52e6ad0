/*
 * Keeps the table of scheduled alarms, keyed by id, and maps the names "setAlarm" and "cancel" to
 * their handlers. SetAlarmFunction takes a new id, then stores its PendingIntent here.
 * CancelFunction removes it by id before cancelling.
 */
package com.dralerio.ane.alarmservice;

import android.app.PendingIntent;
import android.util.Log;
import android.util.SparseArray;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dralerio.ane.alarmservice.function.CancelFunction;
import com.dralerio.ane.alarmservice.function.SetAlarmFunction;

import java.util.HashMap;
import java.util.Map;

public class AlarmServiceContext extends FREContext {
    /**
     * Static, so ids keep counting up across context instances: the first is 0, then 1, 2 and so
     * on.
     */
    private static int NUM_ALARMS;
    private final SparseArray<PendingIntent> mAlarms;

    public AlarmServiceContext() {
        Log.i(getClass().getName(), "Init context.");
        mAlarms = new SparseArray<>();
    }

    public int createAlarmId() {
        return NUM_ALARMS++;
    }

    public void addAlarm(int id, PendingIntent pendingIntent) {
        mAlarms.put(id, pendingIntent);
    }

    /**
     * Returns null when the id was never added or was already removed.
     */
    public PendingIntent removeAlarm(int id) {
        final PendingIntent pendingIntent = mAlarms.get(id);
        mAlarms.remove(id);
        return pendingIntent;
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map with new handler objects is built on each call.
        Map<String, FREFunction> functions = new HashMap<>();

        functions.put("setAlarm", new SetAlarmFunction());
        functions.put("cancel", new CancelFunction());

        return functions;
    }

    @Override
    public void dispose() {
        Log.i(getClass().getName(), "Context disposed.");
    }
}
