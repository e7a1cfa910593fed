/*
 * Schedules, cancels and checks an hourly repeating wake-up alarm that broadcasts to
 * AlarmReceiver, and records the next scan time in shared preferences. All three methods build the
 * same PendingIntent, with request code 0 and the same receiver, so the alarm manager and
 * isAlarmSet treat them as one alarm.
 */
package com.alsadex.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Keep;

import com.alsadex.broadcastreceivers.AlarmReceiver;

import org.joda.time.DateTime;


@Keep
public class Alarms {
    public static void enableAutoScan(Context context) {

        // Time of the first scan, one unit after now
        long triggerTime = new DateTime().plusHours(1).getMillis();

        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Cancelling first clears any alarm already registered for this intent before the new
            // schedule is set.
            alarmManager.cancel(alarmIntent);
            // Enabling at 10:00 fires at 11:00 and then every hour; the stored value records only
            // that first trigger time.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, AlarmManager.INTERVAL_HOUR, alarmIntent);

            SharedPreferences.Editor editor = context.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE).edit();
            editor.putLong("Preferences.LONG_NEXT_SCAN", triggerTime);
            editor.apply();
        } else {
            Log.d("Alarms", "AlarmManager == NULL");
        }
    }

    public static void disableAutoScan(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            alarmManager.cancel(alarmIntent);
            // The PendingIntent itself goes too, so isAlarmSet no longer finds it.
            alarmIntent.cancel();
            SharedPreferences.Editor editor = context.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE).edit();
            // Zero in LONG_NEXT_SCAN marks that no scan is scheduled.
            editor.putLong("Preferences.LONG_NEXT_SCAN", 0);
            editor.apply();
        }
    }

    public static boolean isAlarmSet(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating the intent when none
        // matches.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        return alarmIntent != null;
    }
}
