/*
 * Handles the app's reminder alarms. When a scheduled broadcast arrives, onReceive starts
 * NotificationService and books the 12:00, 16:00 and 19:00 alarms again under request codes 4, 5
 * and 6. scheduleReminders books the same three alarms, and cancelReminders cancels them by
 * rebuilding matching PendingIntents. scheduleAlarm first cancels the earlier alarm for a request
 * code before setting a new one, so booking twice leaves one alarm per code.
 */
package com.elmera.simplekakeibo.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.elmera.simplekakeibo.services.NotificationService;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

/**
 * Starts NotificationService when an alarm fires, then books each of the 12:00, 16:00 and 19:00
 * reminder alarms at its next time (today if still ahead, else tomorrow).
 */
public final class BroadcastNotification extends BroadcastReceiver {
    public final void scheduleAlarm(Context context, long triggerAtMillis, int requestCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        AlarmManager manager;
        if (systemService instanceof AlarmManager) {
            manager = (AlarmManager) systemService;
        } else {
            manager = null;
        }
        Intent intent = new Intent(context, BroadcastNotification.class);
        // A PendingIntent matches an earlier one when the request code and the intent are equal,
        // so the cancel below removes whatever alarm this code booked before.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (manager != null) {
            manager.cancel(pendingIntent);
        }

        // Only alarms in the future are scheduled
        if (triggerAtMillis > new DateTime().getMillis()) {
            int sdkInt = Build.VERSION.SDK_INT;
            // API 23 and up use the idle-allowed calls so the alarm can fire in Doze. API 19 to 22
            // use setExact because plain set may be batched from API 19 on, and older versions use
            // set, which is exact there.
            if (sdkInt >= Build.VERSION_CODES.M) {
                if (manager != null) {
                    manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                }
                if (manager != null) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                }
            } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                if (manager != null) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                }
            } else if (manager != null) {
                manager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext;
        if (context == null) {
            appContext = null;
        } else {
            appContext = context.getApplicationContext();
        }
        // A null context throws here, before startService dereferences it.
        Intrinsics.checkNotNull(appContext);

        Log.d("BroadcastNotification", "Receive broadcast");

        context.startService(new Intent(context, NotificationService.class));

        // Reschedule the next reminders at 12:00, 16:00 and 19:00 (today's later ones stay booked)
        scheduleAlarm(appContext, nextTime(12), 4);

        scheduleAlarm(appContext, nextTime(16), 5);

        scheduleAlarm(appContext, nextTime(19), 6);
    }

    // The next time the clock shows hour:00: today if still ahead, else tomorrow.
    private static long nextTime(int hour) {
        // At 14:30, nextTime(12) finds today's 12:00 already past and returns tomorrow's 12:00,
        // while nextTime(16) returns today's 16:00. At exactly hour:00 the comparison is not
        // strictly greater, so tomorrow is used.
        long today = new DateTime().withTime(hour, 0, 0, 0).getMillis();
        return today > new DateTime().getMillis() ? today : new DateTime().plusDays(1).withTime(hour, 0, 0, 0).getMillis();
    }

    /** Books the three daily reminders (the main screen does it when REMINDE_ME is on). */
    public static void scheduleReminders(Context context) {
        BroadcastNotification receiver = new BroadcastNotification();
        receiver.scheduleAlarm(context, nextTime(12), 4);
        receiver.scheduleAlarm(context, nextTime(16), 5);
        receiver.scheduleAlarm(context, nextTime(19), 6);
    }

    /** Cancels the three reminders (REMINDE_ME off). */
    public static void cancelReminders(Context context) {
        AlarmManager manager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Loops over the same codes 4 to 6 used when scheduling, so a changed code must be changed
        // in both places for the cancel to match.
        for (int requestCode = 4; requestCode <= 6; requestCode++) {
            manager.cancel(PendingIntent.getBroadcast(context.getApplicationContext(), requestCode,
                    new Intent(context, BroadcastNotification.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
