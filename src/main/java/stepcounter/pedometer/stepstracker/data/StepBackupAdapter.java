/*
 * Connects the backup component's BackupHost callbacks to the app. Restored per-day step JSON is
 * checked, merged with any record already stored for that day and written to StepDatabase, while
 * events and exceptions go to the analytics and crash-reporting helpers, all through the context
 * kept at construction.
 */
package stepcounter.pedometer.stepstracker.data;

import android.content.Context;

import org.json.JSONArray;

import stepcounter.pedometer.stepbackup.api.BackupHost;
import stepcounter.pedometer.stepstracker.model.StepInfo;

import unnamed.CloseableUtils;
import unnamed.CommonUtils4;
import unnamed.CrashReporter;
import unnamed.LogTags;
import unnamed.StepDatabase;
import unnamed.StepUtils;
import unnamed.StringResolver;

public class StepBackupAdapter implements BackupHost {
    public final Context appContext;

    public StepBackupAdapter(Context context) {
        // Keeping the application context rather than the caller's means the adapter does not keep
        // an Activity or Service alive.
        this.appContext = context.getApplicationContext();
    }

    @Override // stepcounter.pedometer.stepbackup.api.BackupHost
    public final void log(String message, String diag) {
        boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
    }

    @Override // stepcounter.pedometer.stepbackup.api.BackupHost
    public final boolean isFixLogicEnabled() {
        String tag = LogTags.TAG;
        if (this.appContext != null) {
            boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        }
        return true;
    }

    /**
     * Builds a StepInfo with id -1L from the JSON, using a null array for a null or empty string.
     * If the day already has a row, the new data is merged into that row, so the stored object
     * rather than the id -1 one is what insertOrUpdateStep receives. Any parse or database
     * exception is reported through sendException and becomes false.
     */
    @Override // stepcounter.pedometer.stepbackup.api.BackupHost
    public final boolean writeDbInfo(long dayTime, String stepInfo) {
        Context context = this.appContext;
        try {
            JSONArray jsonArray = (stepInfo == null || stepInfo.length() == 0) ? null : new JSONArray(stepInfo);
            StepInfo newInfo = new StepInfo(-1L, dayTime, jsonArray);
            StepInfo db = StepDatabase.queryStepInfo(context, dayTime, null);
            if (db != null) {
                db.mergeFrom(newInfo);
                newInfo = db;
            }
            return StepDatabase.insertOrUpdateStep(context, newInfo, true);
        } catch (Exception e) {
            sendException(StringResolver.resolve("", ""), e);
            return false;
        }
    }

    /**
     * Accepts a string only if it parses as a JSON array; null, an empty string or a JSON object
     * all give false.
     */
    @Override // stepcounter.pedometer.stepbackup.api.BackupHost
    public final boolean isValid(String stepInfo) {
        if (stepInfo == null) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(stepInfo);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override // stepcounter.pedometer.stepbackup.api.BackupHost
    public final void event(String category, long value) {
        CommonUtils4.logEventWithSuffix(this.appContext, StringResolver.resolve("", ""), category, String.valueOf(value));
    }

    @Override // stepcounter.pedometer.stepbackup.api.BackupHost
    public final void event(String event) {
        String eventName = StringResolver.resolve("", "");
        Context context = this.appContext;
        if (context == null) {
            return;
        }
        CloseableUtils.logAnalyticsEvent(context, eventName, event);
    }

    /**
     * A null throwable is ignored; otherwise the message goes to the crash reporter's log before
     * the throwable itself is reported.
     */
    @Override // stepcounter.pedometer.stepbackup.api.BackupHost
    public final void sendException(String msg, Throwable tr) {
        if (tr == null) {
            return;
        }
        CrashReporter.getInstance().log(this.appContext, StringResolver.resolve("", "") + msg);
        CloseableUtils.reportThrowable(tr);
    }
}
