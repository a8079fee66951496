/*
 * Runs one upload pass of stored hourly step data to the fitness service and then stops itself.
 * onCreate checks connectivity and posts the first step to a handler on a background
 * HandlerThread. Each step loads the day records once, finds the next hour with steps after a
 * persisted cursor, and submits that hour with step, distance and calorie data sets. A success
 * callback saves the hour's key as the new cursor and posts the next step, carrying the finished
 * task. Outcome codes go to a main-thread handler, which sets the SyncManager status and calls
 * stopSelf, and onDestroy shuts down both handlers and the thread.
 */
package stepcounter.pedometer.stepstracker.service;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import j6.g_2;

import k6.k_2;

import config.BuildFlags;

import model.DaySteps;
import model.StepBucket;

import handler.WeakHandler;

import sync.CalendarUtils;
import sync.SessionRepository;
import sync.SyncManager;

import stepcounter.pedometer.stepstracker.R;

import u6.h_2;

import util.Analytics;
import util.AppHelper;
import util.AppLogger;
import util.ConnectivityChecker;
import util.ErrorReporter;

import codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class GoogleFitSyncService extends LifecycleService implements WeakHandler.Callback {
    public static final String syncActionName = StringDecoder.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWclphEXQAbwAuNFkoQzBSIlNkTFQ=","testflag");
    public static final String syncExtraName = StringDecoder.decode("FG8bZx5lNmYHdDhzH24MXxR0UHRHcw==","testflag");

    private static final String logTag = StringDecoder.decode("NG8bZx5lL2kaUwJyEGkMZQ==","testflag");
    /**
     * Fetched in startSync and used when submitting each hour.
     */
    private GoogleSignInAccount account;
    /**
     * Both handlers call back into this service's handleMessage. mainHandler carries the outcome
     * codes 1 to 6, and workerHandler, bound to the HandlerThread's looper, carries msgSyncRun.
     */
    private WeakHandler<GoogleFitSyncService> mainHandler;
    private HandlerThread workerThread;
    private WeakHandler<GoogleFitSyncService> workerHandler;
    private LiveData<Integer> connectionState;
    /**
     * The latest value from SyncManager's connection LiveData. At -9 or below, the run ends at its
     * next step or callback.
     */
    private int connectionStatus;
    /**
     * A running text trail, cleared in onCreate and added to at each stage, then sent to Analytics
     * and logged in onDestroy.
     */
    private final StringBuilder logBuffer = new StringBuilder();

    /**
     * Codes 1 to 6 are outcomes handled on mainHandler. msgSyncRun asks the worker to process one
     * more hour.
     */
    private final int msgSyncSuccess = 1;
    private final int msgSyncFailed = 2;
    private final int msgNoData = 3;
    private final int msgStopped = 4;
    private final int msgAuthError = 5;
    private final int msgDone = 6;
    private final int msgSyncRun = 101;

    @Override
    public void onCreate() {
        ErrorReporter.configure(false, true);
        super.onCreate();
        mainHandler = new WeakHandler<>(this);
        // The thread must be started before getLooper is used for workerHandler.
        workerThread = new HandlerThread(StringDecoder.decode("NWkAUwtuClQGcgJhZA==","testflag"), Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        workerHandler = new WeakHandler<>(this, workerThread.getLooper());

        connectionState = SyncManager.getConnectionState();
        // The observer is tied to this service's lifecycle. Any negative value drops queued sync
        // steps, so no further hour starts from the queue.
        connectionState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                connectionStatus = integer;
                if (integer < 0) {
                    workerHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        logBuffer.setLength(0);
        String strZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT );
        logBuffer.append(StringDecoder.decode("NG8bZx5lL2kaIAhuJXIKYRNlEXRIOiA=","testflag")).append(strZone);
        Log.i(logTag, logBuffer.toString());

        Analytics.getInstance().logMessage(this, logBuffer.toString());

        // When offline, the status is set to 1 and the service stops without posting anything to
        // the worker.
        if (ConnectivityChecker.isConnected(this)) {
            startSync();
        } else {
            logBuffer.setLength(0);
            logBuffer.append(StringDecoder.decode("FWkAOhxvSW4LdA==","testflag"));
            Log.i(logTag, logBuffer.toString());
            SyncManager.setStatus(this, 1);
            stopSelf();
        }
    }

    private void startSync() {
        String item = StringDecoder.decode("NG8bZx5lL2l0","testflag");
        String action = StringDecoder.decode("l7j+5M6g","testflag");
        String label = StringDecoder.decode("m7/q5vylj5zj5e2hg5mo","testflag");
        ErrorReporter.logEvent(this, item, action, label, null);

        Analytics.getInstance().logMessage(this, StringDecoder.decode("NG8bZx5lL2kaUwJyEGkMZUdzRWFAdH9jG24LZRB0IA==","testflag"));

        account = SyncManager.getAccount(this);
        // A flag that is set and broadcast once. The auth-error branch clears it, so the next
        // successful start broadcasts again.
        if (!AppHelper.getBoolean(this, StringDecoder.decode("GGUNXxVvBmcCZThmD3QwYRJ0WWVk","testflag"))) {
            AppHelper.putBoolean(this, StringDecoder.decode("GGUNXxVvBmcCZThmD3QwYRJ0WWVk","testflag"), true);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(StringDecoder.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWclpBMVQgTyBfK08lQSNfJVJ+QXZDHlMgXyJPPEc4RSxGPVQtQTxUJkVE","testflag")));
        }
        // The first step carries no task, so the scan starts from the stored cursor.
        workerHandler.sendEmptyMessage(msgSyncRun);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages already due finish before the thread's looper ends.
        workerHandler.removeCallbacksAndMessages(null);
        workerThread.quitSafely();

        mainHandler.removeCallbacksAndMessages(null);
        ErrorReporter.configure(false, false);

        logBuffer.append(StringDecoder.decode("nLz4bxxEDHMacgh5","testflag"));
        Analytics.getInstance().logMessage(this, logBuffer.toString());
        Log.e(logTag, "" + logBuffer.toString());
    }

    /**
     * Reached when a scan after at least one upload finds nothing left. It logs the final key and
     * posts msgSyncSuccess.
     */
    private void onSessionSynced(SyncTask task) {
        AppLogger.logger.debug(this, StringDecoder.decode("GGUNXxVvBmcCZThmD3QwZAZ0VF9abypy","testflag"), task.key);
        String str =  StringDecoder.decode("F2EAYVJ1GWwBYQNlZA==","testflag");
        Log.d(logTag, str);
        logBuffer.append(StringDecoder.decode("nLyM","testflag")).append(str);
        mainHandler.sendEmptyMessage(msgSyncSuccess);

        String item = StringDecoder.decode("NG8bZx5lL2l0","testflag");
        String action = StringDecoder.decode("lpD45t+l","testflag");
        String label = StringDecoder.decode("lYjk5fif","testflag");
        ErrorReporter.logEvent(this, item, action, label, null);
    }

    /**
     * Loaded once per service instance by loadSessions. lastCheckedHour holds an encoded key, a
     * day value plus the hour of day when loaded, and it bounds every scan.
     */
    DaySteps[] sessions = null;
    long lastCheckedHour = 0;

    /**
     * The start time is the calendar for the key's high part with its hour of day set to the
     * task's index. The end is that time plus durationMillis, and all three data points share this
     * interval.
     */
    private void submitSession(SyncTask task) {
        final long originHour = task.getHour();
        final int startTime = task.getIndex();
        final StepBucket session = task.session;
        Calendar tmpCalendar = CalendarUtils.toCalendar(originHour);
        tmpCalendar.set(Calendar.HOUR_OF_DAY, startTime);
        long sessionStartTime = tmpCalendar.getTimeInMillis();
        Log.d(logTag, StringDecoder.decode("B3INIAdwBW8PZEdkB3QKIA==","testflag") + originHour + StringDecoder.decode("XyAcbwdyIA==","testflag") + startTime);
        // Create a session with metadata about the activity.
        g_2.a_2 builder = new g_2.a_2();
        builder.b(StringDecoder.decode("BGEYaxtuZw==","testflag"));
        builder.c(StringDecoder.decode("IHQRcFJDBnUAdAJy","testflag"));
        builder.g(sessionStartTime, TimeUnit.MILLISECONDS);
        builder.f(StringDecoder.decode("IHQRcFJDBnUAdAJy","testflag"));
        builder.e(String.format(Locale.getDefault(), StringDecoder.decode("VmRRMEBk","testflag"), originHour, startTime));
        builder.d(sessionStartTime + session.durationMillis, TimeUnit.MILLISECONDS);
        g_2 mSession = builder.a();

        // Three sources are built that differ only in data type and stream name. Each data set
        // holds a single point, and all three go into one request with the session.
        j6.a_2 stepSource = new j6.a_2.a_3()
                .b(StringDecoder.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==","testflag"))
                .c(DataType.f)
                .d(StringDecoder.decode("IHQRcA==","testflag"))
                .e(0)
                .a();

        DataPoint stepPoint = DataPoint.builder(stepSource)
                .setTimestamp(sessionStartTime, TimeUnit.MILLISECONDS)
                .setTimeInterval(sessionStartTime, sessionStartTime + session.durationMillis, TimeUnit.MILLISECONDS)
                .setField(j6.c_2.g, session.steps)
                .build();

        DataSet stepDataSet = DataSet.builder(stepSource)
                .add(stepPoint)
                .build();

        j6.a_2 distanceSource = new j6.a_2.a_3()
                .b(StringDecoder.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==","testflag"))
                .c(DataType.s)
                .d(StringDecoder.decode("N2kHdBNuCmU=","testflag"))
                .e(0)
                .a();

        // The distance field takes distanceKm times 1000, as a float.
        DataPoint distancePoint = DataPoint.builder(distanceSource)
                .setTimestamp(sessionStartTime, TimeUnit.MILLISECONDS)
                .setTimeInterval(sessionStartTime, sessionStartTime + session.durationMillis, TimeUnit.MILLISECONDS)
                .setField(j6.c_2.s, (float) (session.distanceKm * 1000.0))
                .build();

        DataSet distanceDataSet = DataSet.builder(distanceSource)
                .add(distancePoint)
                .build();

        j6.a_2 calorieSource = new j6.a_2.a_3()
                .b(StringDecoder.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==","testflag"))
                .c(DataType.k)
                .d(StringDecoder.decode("MGEYbwBpZQ==","testflag"))
                .e(0)
                .a();

        DataPoint caloriePoint = DataPoint.builder(calorieSource)
                .setTimestamp(sessionStartTime, TimeUnit.MILLISECONDS)
                .setTimeInterval(sessionStartTime, sessionStartTime + session.durationMillis, TimeUnit.MILLISECONDS)
                .setField(j6.c_2.B, (float) session.calories)
                .build();

        DataSet calorieDataSet = DataSet.builder(calorieSource)
                .add(caloriePoint)
                .build();

        // Build the request holding the session and its data sets
        k_2.a_2 sessionRequestBuilder = new k_2.a_2();
        sessionRequestBuilder.c(mSession)
                .a(distanceDataSet)
                .a(calorieDataSet)
                .a(stepDataSet);
        k_2 sessionRequest = sessionRequestBuilder.b();

        // The call returns before the outcome arrives. The task is passed to both follow-up calls,
        // and its onSuccess and onFailure forward through a weak reference to onTaskSuccess and
        // onTaskFailed, which drive the next step.
        i6.c_2.a(this, account).b(sessionRequest)
                .h(task)
                .f(task);
    }

    /**
     * Returns the next hour with non-zero steps. The scan resumes after lastTask, or from the
     * stored cursor on the first step, and stops at the hour captured in lastCheckedHour. The
     * cursor's hour is taken again: a run sends the hour still in progress, whose later steps the
     * next run sends.
     */
    private SyncTask findNextSession(SyncTask lastTask) {
        long originHour;
        int startTime;
        // The index can reach 24 after hour 23. The inner loop then does nothing for that day, and
        // the scan moves on to later days from index 0.
        if (lastTask != null) {
            originHour = lastTask.getHour();
            startTime = lastTask.getIndex() + 1;
        } else {
            long key = AppHelper.getLong(this, StringDecoder.decode("GGUNXxVvBmcCZThmD3QwZAZ0VF9abypy","testflag"), 0L);
            originHour = SyncTask.decodeHour(key);
            startTime = SyncTask.decodeIndex(key);
        }
        // Both bounds come from the snapshot taken in loadSessions.
        final long endHour = SyncTask.decodeHour(lastCheckedHour);
        final long endHourIndex = SyncTask.decodeIndex(lastCheckedHour);

        DaySteps[] daySteps = sessions;
        if (daySteps != null) {
            // The array is walked from its last element to its first, and it stops at the first
            // day past endHour. This relies on days getting later toward index 0.
            for (int x = daySteps.length - 1; x >= 0; x--) {
                DaySteps session = daySteps[x];
                if (session != null) {
                    if (session.startHour >= originHour) {
                        if (session.startHour <= endHour) {
                            if (session.getTotalSteps() != 0) {
                                // Logs a day only when it differs from the previous task's day.
                                if (lastTask == null || lastTask.getHour() != session.startHour) {
                                    String s = StringDecoder.decode("AHQRcAE6IA==","testflag") + session.startHour + StringDecoder.decode("Uy0g","testflag") + session.getTotalSteps();
                                    Log.i(logTag, s);
                                }
                                Map<Integer, StepBucket> hourBucket = session.hourlyBuckets;
                                int start_index = 0;
                                // Only the cursor's own day starts partway through. Later days
                                // start at hour 0.
                                if (session.startHour == originHour) {
                                    start_index = startTime;
                                }
                                for (int j = start_index; j < 24; j++) {
                                    // On the final day, the scan includes the hour of day captured
                                    // in the snapshot and stops after it.
                                    if ((session.startHour == endHour && j > endHourIndex)) {
                                        break;
                                    }
                                    StepBucket stepSession = hourBucket.get(j);
                                    if (stepSession != null) {
                                        if (stepSession.steps != 0) {
                                            String s = StringDecoder.decode("AHQRcAE6SWgBdRUg","testflag") + j + StringDecoder.decode("Uy0g","testflag") + stepSession.steps;
                                            Log.i(logTag, s);
                                            // The first bucket with non-zero steps wins. Missing
                                            // and zero buckets are skipped.
                                            return new SyncTask(this, session.startHour, j, stepSession);
                                        }

                                    }
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }

            }
        }
        // Also reached when sessions is null.
        return null;
    }

    /**
     * The day range runs from the cursor's day through today, and the end snapshot is fixed. Steps
     * in hours after the snapshot wait for a later run.
     */
    private void loadSessions() {
        if (sessions == null) {
            long originHour;
            long key = AppHelper.getLong(this, StringDecoder.decode("GGUNXxVvBmcCZThmD3QwZAZ0VF9abypy","testflag"), 0L);
            originHour = SyncTask.decodeHour(key);
            Calendar calendar = Calendar.getInstance();
            long today = CalendarUtils.dayIndex(calendar);
            lastCheckedHour = SyncTask.encodeKey(today, calendar.get(Calendar.HOUR_OF_DAY));
            sessions = SessionRepository.loadDays(this, originHour, today);
            String str = StringDecoder.decode("Gm4ddFJ1GWwBYQMgEm9PZg50EWZAbzIgEGERZSA=","testflag") + originHour + StringDecoder.decode("XyAVcgBhEFMHegI6IA==","testflag") + sessions.length;
            Log.d(logTag, str);
            logBuffer.append(StringDecoder.decode("XyA=","testflag")).append(str);
        }
    }

    /**
     * There are three results: no hour on the first step means no data, no hour after an upload
     * means success, and otherwise the next hour is submitted.
     */
    private void processTask(SyncTask lastTask) {
        loadSessions();

        SyncTask task = findNextSession(lastTask);
        if (task == null) {
            if (lastTask == null) {
                String str = StringDecoder.decode("HW9Ubhd3SWQPdGE=","testflag");
                Log.d(logTag, str);
                logBuffer.append(StringDecoder.decode("nLyM","testflag")).append(str);
                mainHandler.sendEmptyMessage(msgNoData);
            } else {
                // At least one hour was uploaded before the scan ran out.
                onSessionSynced(lastTask);
            }
        } else {
            // Throwable is caught so that any error while building or submitting becomes
            // msgSyncFailed instead of ending the worker thread.
            try {
                submitSession(task);
            } catch (Throwable e) {
                String string = StringDecoder.decode("BnAYbxNkSXcHdA8gA3gMZRd0WG9cOg==","testflag") + e.getMessage();
                Log.d(logTag, string);
                logBuffer.append(StringDecoder.decode("nLyM","testflag")).append(string);
                e.printStackTrace();
                ErrorReporter.logException(this, StringDecoder.decode("NngXZQJ0AG8ALQ5uFWUddDVlQHVXcytGBm9t","testflag"), e, false);

                String item = StringDecoder.decode("NG8bZx5lL2l0","testflag");
                String action = StringDecoder.decode("lpD45t+l","testflag");
                String label = StringDecoder.decode("lqTF6MalRGUWYwJwEmkAbg==","testflag");
                ErrorReporter.logEvent(this, item, action, label, null);
                mainHandler.sendEmptyMessage(msgSyncFailed);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Both handlers deliver here, so each case runs on the looper of the handler that sent it:
        // msgSyncRun on the worker thread, the rest on the main thread.
        switch (msg.what) {
            case msgSyncSuccess:
                // There is no break after the toast, so success falls into the msgNoData case,
                // which sets status 0 and stops.
                if(BuildFlags.showSyncToast) {
                    Toast.makeText(this, getString(R.string.sync_success), Toast.LENGTH_LONG).show();
                }
            case msgNoData:
                 SyncManager.setStatus(this, 0);
                stopSelf();
                break;
            case msgSyncFailed:
            case msgStopped:

                if (msg.what == msgSyncFailed) {
                    ErrorReporter.logEvent(this, logTag, StringDecoder.decode("lpD45t+ljKTf6NOl","testflag"), "", null);
                } else if (msg.what == msgStopped) {
                    ErrorReporter.logEvent(this, logTag, StringDecoder.decode("m7/q5vyljKTf6NOl","testflag"), "", null);
                }

                // Failures and stops set status -1.
                SyncManager.setStatus(this, -1);

                stopSelf();
                break;
            case msgAuthError: {
                ErrorReporter.logEvent(this, logTag, StringDecoder.decode("FWkA6Mamj4jZ5tWhgJzm5/671L2V","testflag"), "", null);

                SyncManager.setStatus(this, -1);
                // Clears the flag that startSync sets, then broadcasts before stopping.
                AppHelper.putBoolean(this, StringDecoder.decode("GGUNXxVvBmcCZThmD3QwYRJ0WWVk","testflag"), false);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(StringDecoder.decode("MkMgST1ONkwhQyZMOUI9TyZEckFhVABVJEQkVDZfJ0UnVD1ONV8lST1U","testflag")));
                stopSelf();
                break;
            }
            case msgDone: {
                stopSelf();
                break;
            }
            case msgSyncRun: {
                // A connection status at -9 or below skips the step and ends the run.
                if(connectionStatus <= -9){
                    mainHandler.sendEmptyMessage(msgDone);
                    break;
                }else{
                    SyncTask task = null;
                    Object object = msg.obj;
                    // obj is null on the first step and holds the finished SyncTask on later
                    // steps.
                    if (object instanceof SyncTask) {
                        task = (SyncTask) object;
                    }
                    processTask(task);
                    break;
                }
            }
        }
    }

    /**
     * Only the first failure per instance is reported and acted on, because that one already posts
     * a stop.
     */
    private boolean errorReported = false;

    public void onTaskFailed(SyncTask task, Exception e) {
        if(connectionStatus <= -9){
            mainHandler.sendEmptyMessage(msgDone);
            return;
        }
        if (!errorReported) {
            errorReported = true;
            String msg = e.getMessage();
            String str = StringDecoder.decode("BnAYbxNkSWYPaQtlAiA6","testflag") + msg;
            Log.d(logTag, str);
            logBuffer.append(StringDecoder.decode("nLyM","testflag")).append(str);

            // A message containing either of the two decoded markers counts as an auth error. A
            // null message goes to the generic failure.
            if (msg != null && (msg.contains(StringDecoder.decode("Rzo=","testflag")) || msg.contains(StringDecoder.decode("U1QcZVJ1GmUcIAp1FXRPYgIgQmlVbjpkVGlu","testflag")))) {
                mainHandler.sendEmptyMessage(msgAuthError);
            } else {
                mainHandler.sendEmptyMessage(msgSyncFailed);
            }

            String item = StringDecoder.decode("NG8bZx5lL2l0","testflag");
            String action = StringDecoder.decode("lpD45t+l","testflag");
            String label = StringDecoder.decode("lqTF6MalRHMaYRN1FSA=","testflag");
            ErrorReporter.logEvent(this, item, action, label, null);
        }
    }

    public void onTaskSuccess(SyncTask task) {
        // The cursor is saved before anything else, so even if the run stops here, the next run
        // resumes from this hour.
        AppHelper.putLong(this, StringDecoder.decode("GGUNXxVvBmcCZThmD3QwZAZ0VF9abypy","testflag"), task.key);
        String logString = StringDecoder.decode("Gm4HZQB0SXMbYwRlFXNPZghyEWRTdDog","testflag") + task.getHour() + StringDecoder.decode("XyAcbwdyIA==","testflag") + task.getIndex();
        Log.d(logTag, logString);

        if(connectionStatus <= -9){
            mainHandler.sendEmptyMessage(msgDone);
            return;
        }
        try {
            // Carries the task so the next scan continues at its index plus 1.
            workerHandler.obtainMessage(msgSyncRun, task).sendToTarget();
        } catch (Throwable e) {
            logString += StringDecoder.decode("XyAQb1JuDHgaIABvEiA=","testflag") + e.getMessage();
            Log.d(logTag, logString);
            logBuffer.append(StringDecoder.decode("XyA=","testflag")).append(logString);

            ErrorReporter.logException(this, StringDecoder.decode("NngXZQJ0AG8ALQhuL24cZRV0YnVRYzpzcw==","testflag"), e, false);
            String item = StringDecoder.decode("NG8bZx5lL2l0","testflag");
            String action = StringDecoder.decode("lpD45t+l","testflag");
            String label = StringDecoder.decode("lqTF6MalRGUWYwJwEmkAbg==","testflag");
            ErrorReporter.logEvent(this, item, action, label, null);
            mainHandler.sendEmptyMessage(msgSyncFailed);
        }
    }

    /**
     * One hour's upload: an encoded key and its bucket. The weak reference lets a pending callback
     * skip its work if the service has been collected.
     */
    static class SyncTask implements h_2<Void>, u6.g_2 {
        final WeakReference<GoogleFitSyncService> serviceRef;
        final long key;
        final StepBucket session;

        public SyncTask(GoogleFitSyncService service, long hour, int index, StepBucket session) {
            serviceRef = new WeakReference<>(service);
            this.key = encodeKey(hour, index);
            this.session = session;
        }

        /**
         * Shifts off the 5 index bits.
         */
        public static long decodeHour(long key) {
            return key >> 5;
        }

        // the index takes the low 5 bits of the key
        public static long encodeKey(long hour, int index) {
            // Example: encodeKey(100, 13) is 100*32 | 13 = 3213. decodeHour(3213) gives 100 and
            // decodeIndex(3213) gives 13. Hours of day 0 to 23 fit in the 5 bits.
            return (hour << 5) | ((index) &0x1f);
        }

        public static int decodeIndex(long key) {
            return (int) (key & 0x1f);
        }

        long getHour() {
            return decodeHour(key);
        }

        int getIndex() {
            return decodeIndex(key);
        }

        @Override
        public void onSuccess(Void aVoid) {
            // Does nothing if the service has been collected.
            GoogleFitSyncService service = serviceRef.get();
            if (service != null) {
                service.onTaskSuccess(this);
            }
        }

        @Override
        public void onFailure(Exception e) {
            // Does nothing if the service has been collected.
            GoogleFitSyncService service = serviceRef.get();
            if (service != null) {
                service.onTaskFailed(this, e);
            }
        }
    }
}
