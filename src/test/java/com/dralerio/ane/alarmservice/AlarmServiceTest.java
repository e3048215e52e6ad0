package com.dralerio.ane.alarmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dralerio.Air;
import com.dralerio.ane.alarmservice.receiver.AlarmReceiver;
import com.dralerio.bav.crypto.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    private Activity activity;
    private Air air;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        air = new Air(AlarmService.class.getName(), activity);
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void eachAlarmSetSendsItsIdWhenDue() throws Exception {
        int first = air.call("setAlarm", 1798000000000.0).getAsInt();
        int second = air.call("setAlarm", 1798000060000.0).getAsInt();
        assertEquals(first + 1, second);

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        assertEquals(1798000000000L, scheduled.get(0).getTriggerAtMs());
        assertEquals(1798000060000L, scheduled.get(1).getTriggerAtMs());
        for (ScheduledAlarm alarm : scheduled) {
            // Android 12 and later refuse a PendingIntent without a mutability flag.
            assertTrue(shadowOf(alarm.operation).isImmutable());
            alarms.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("alarm " + first, "alarm " + second), air.events);
    }

    @Test
    public void cancelLeavesNothingToFireAndIgnoresUnknownIds() throws Exception {
        int id = air.call("setAlarm", 1798000000000.0).getAsInt();
        air.call("cancel", id);
        air.call("cancel", id);
        air.call("cancel", id + 1000);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void receiverWithoutTheIdSendsNothing() {
        activity.sendBroadcast(new Intent(activity, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(air.events.isEmpty());
    }
}
