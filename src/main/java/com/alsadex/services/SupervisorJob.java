/*
 * Scheduled job that makes sure auto-scan alarms exist whenever it runs, recreating them from
 * scratch when they are already set.
 */
package com.alsadex.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import androidx.annotation.Keep;

import com.alsadex.utils.Alarms;

@Keep
public class SupervisorJob extends JobService {
    private static final String TAG = "SupervisorJob";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "onStartJob");
        // Both branches end with enableAutoScan; existing alarms are first disabled so that the
        // fresh ones replace them.
        if (!Alarms.isAlarmSet(this)) {
            Log.d(TAG, "Alarms not set. Setting them again");
            Alarms.enableAutoScan(this);
        } else {
            Log.d(TAG, "Alarms already set. Cleaning up and creating them again");
            Alarms.disableAutoScan(this);
            Alarms.enableAutoScan(this);
        }
        // Returning false tells the system the work finished on this call, so jobFinished is not
        // needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False asks the system not to reschedule the job when it is stopped early.
        return false;
    }
}
