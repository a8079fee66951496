/*
 * Turns a scheduled job back into the alarm broadcast: the job id minus ReminderUtils.jobIdOffset
 * is the alarm type, buildAlarmIntent makes the intent, and it is broadcast for the receiver to
 * handle. Everything runs synchronously in onStartJob.
 */
package stepcounter.pedometer.stepstracker.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.startup2.StringDecoder;
import app.support.AnalyticsLogger;
import support.AppSettings;
import app.support.ReminderUtils;

@SuppressWarnings("unused")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CheckJobScheduleService extends JobService {
    public CheckJobScheduleService() {
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if (AppSettings.isVerboseLogEnabled()) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (jobParameters.getJobId() - ReminderUtils.jobIdOffset));
        }
        Intent intent = ReminderUtils.buildAlarmIntent(jobParameters.getJobId() - ReminderUtils.jobIdOffset);
        try {
            // 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, so the broadcast also reaches the app
            // when it is in the stopped state.
            intent.setFlags(32);
            sendBroadcast(intent);
        } catch (Exception e) {
            AnalyticsLogger.logErrorDetail(this, StringDecoder.decode("", ""), e, false);
        }
        // Returning false tells the scheduler the job is already finished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
