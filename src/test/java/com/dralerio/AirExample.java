package com.dralerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dralerio.bav.crypto.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: plays AIR, and the device, for one extension, on the user's own calls. It runs only when asked:
 * mvn -q test -Dtest=AirExample -Dextension=com.dralerio.bav.crypto.Crypto -Dcalls='init(CODE); deriveKey(secret)'
 */
@RunWith(RobolectricTestRunner.class)
public class AirExample {
    private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\s*\\((.*)\\)\\s*");

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        Air air = new Air(System.getProperty("extension"), activity);
        for (String call : System.getProperty("calls", "").split(";")) {
            Matcher m = CALL.matcher(call);
            if (!m.matches() || !air.functions.containsKey(m.group(1))) {
                System.out.println("Not a call of this extension: " + call);
                continue;
            }
            List<Object> args = new ArrayList<>();
            for (String arg : m.group(2).isBlank() ? new String[0] : m.group(2).split(",")) {
                args.add(number(arg.trim()));
            }
            System.out.println(m.group(1) + "(" + m.group(2) + ") returned " + air.call(m.group(1), args.toArray()));
            printEvents(air);
        }
        // The device's part: the alarms still scheduled come due, and the activity that share started.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            System.out.println("Alarm due at " + alarm.getTriggerAtMs());
            alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        printEvents(air);
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("Activity started: " + (started == null ? "none"
                : started.getAction() + " " + started.getData() + " flags 0x" + Integer.toHexString(started.getFlags())));
        air.dispose();
    }

    private static Object number(String arg) {
        try {
            return Integer.valueOf(arg);
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(arg);
            } catch (NumberFormatException notANumber) {
                return arg;
            }
        }
    }

    private static void printEvents(Air air) {
        for (String event : air.events) {
            System.out.println("Status event: " + event);
        }
        air.events.clear();
    }
}
