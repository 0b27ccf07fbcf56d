package com.elmera.simplekakeibo.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.elmera.simplekakeibo.services.NotificationService;

import runtime.Intrinsics;

import time.Timestamp;

/**
 * Starts NotificationService when an alarm fires, then books the next day's reminder alarms.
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
        // The same context, request code and intent yield a matching PendingIntent. That is why
        // cancel below clears an alarm booked earlier under this code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), requestCode, intent,
                PendingIntent.FLAG_ONE_SHOT);
        if (manager != null) {
            // Cancelling comes first, so a time already past leaves this code with no alarm at
            // all.
            manager.cancel(pendingIntent);
        }

        // Only alarms in the future are scheduled
        if (triggerAtMillis > new Timestamp().millis) {
            int sdkInt = Build.VERSION.SDK_INT;
            // M and later use the while-idle variants so the alarm can fire in Doze. KitKat and
            // later need setExact, because set is inexact from KitKat on. Before KitKat, set is
            // exact.
            if (sdkInt >= Build.VERSION_CODES.M) {
                if (manager != null) {
                    manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                }
                if (manager != null) {
                    // AlarmManager keeps one alarm per matching PendingIntent, so this exact call
                    // replaces the one set just above.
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
        // Throws when context is null, so startService below is never reached with a null context.
        Intrinsics.checkNotNull(appContext);

        Log.d("BroadcastNotification", "Receive broadcast");

        context.startService(new Intent(context, NotificationService.class));

        // Reschedule tomorrow's reminders at 12:00, 16:00 and 19:00
        scheduleAlarm(appContext, new Timestamp().plusDays(1).withTime(12, 0, 0, 0).millis, 4);

        // Codes 4, 5 and 6 must stay distinct, because scheduleAlarm first cancels any alarm under
        // the same code.
        scheduleAlarm(appContext, new Timestamp().plusDays(1).withTime(16, 0, 0, 0).millis, 5);

        scheduleAlarm(appContext, new Timestamp().plusDays(1).withTime(19, 0, 0, 0).millis, 6);
    }
}
