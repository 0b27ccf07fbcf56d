/*
 * Tests the reminder alarms MainActivity books, through Robolectric's AlarmManager shadow.
 * Starting MainActivity books three alarms unless the "REMINDE_ME" setting is false. fireNextAlarm
 * sends the earliest alarm's PendingIntent and checks that the service started is
 * NotificationService, then runs it. A notification is then posted only when the day has no
 * expense row.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elmera.simplekakeibo.services.NotificationService;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** Issue 14: the reminder alarms booked from the main screen, and what one alarm does. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm set through the system AlarmManager, so bookings can be
     * counted without real time passing.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void anAlarmOnADayWithoutRowsRemindsAndBooksTheNext() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(3, alarms.getScheduledAlarms().size());
        fireNextAlarm();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // Still three after firing, so the fired reminder booked itself again rather than dropping
        // out.
        assertEquals(3, alarms.getScheduledAlarms().size());
        // Each reminder is booked for its next time: today's later ones stay within the day.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // 24 * 3600000 ms is one day, so every booked trigger lies within the next day.
            assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() <= 24 * 3600000L);
        }
    }

    @Test
    public void aDayWithAnExpenseGetsNoReminder() throws Exception {
        Rows.expense(context, Rows.category(context, "Food"), new DateTime(), "Lunch", 8.5f);
        Robolectric.buildActivity(MainActivity.class).setup();
        fireNextAlarm();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void withTheSettingOffNothingIsBooked() {
        // commit writes at once, so the activity reads the setting as false when it starts below.
        context.getSharedPreferences("APP_SETTING", 0).edit().putBoolean("REMINDE_ME", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    // The alarm's broadcast reaches the receiver, which starts the service.
    private void fireNextAlarm() throws Exception {
        // Sends the PendingIntent of the alarm due first, then idles so the broadcast is
        // delivered.
        alarms.getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(context).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // Runs the service as the system would, with start flags 0 and start id 1.
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
    }
}
