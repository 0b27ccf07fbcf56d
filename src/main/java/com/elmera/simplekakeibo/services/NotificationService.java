/*
 * Checks today's records and posts a reminder only when neither expenses nor incomes have an entry
 * for today; tapping the reminder opens MainActivity and dismisses it. All of the work happens
 * synchronously in onStartCommand. The service then stops itself by start ID and returns
 * START_NOT_STICKY, so the system does not restart it after killing it.
 */
package com.elmera.simplekakeibo.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.R;

import app.expense.ExpenseQuery;
import app.expense.IncomeQuery;

/**
 * Started by the reminder alarm: posts a reminder when nothing was recorded today, then stops.
 */
public final class NotificationService extends Service {
    /**
     * Used both to create the channel and in the builder; on API 26 and later, a notification
     * whose channel ID matches no created channel is not shown.
     */
    public static final String CHANNEL_ID = "REMINDER";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both counts must be zero, so a single expense or income recorded today suppresses the
        // reminder.
        if (new ExpenseQuery(this).getTodayExpenseCount() == 0 && new IncomeQuery(this).countTodayIncomes() == 0) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from API 26; creating one whose ID already exists does not add a
            // second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later.
            PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            // The fixed ID makes a new reminder replace an older one that is still showing instead
            // of stacking beside it.
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_add)
                    .setContentTitle(getString(R.string.notification_title))
                    .setContentText(getString(R.string.notification_text))
                    .setContentIntent(open)
                    .setAutoCancel(true)
                    .build());
        }
        // Stopping by startId stops the service only if no newer start request has arrived since
        // this one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
