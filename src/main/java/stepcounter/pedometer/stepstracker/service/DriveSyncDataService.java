/*
 * Runs one backup sync per service start. It checks permission and the signed-in Firebase user,
 * downloads the remote backup to a local file, and merges that with the database. It restores the
 * merged data and, when the merge reports a change, uploads the result. Network and file work run
 * on short-lived threads that report back only by posting what-codes to handler, so handleMessage
 * is the single dispatcher chaining syncData, restoreData and uploadData. Shared state is
 * completedSteps (bit flags), lastSyncTime (a snapshot taken at creation), userId, backupFile and
 * syncMode; most paths end in MSG_STOP, which may broadcast a status code and then stops the
 * service.
 */
package stepcounter.pedometer.stepstracker.service;

import app.backup.BackupManager;
import broadcast.LocalBroadcaster;
import listener.BuildFlags;
import app.receiver.WeakHandler;
import app.signin.AuthResultCallback;
import app.signin.BackupPaths;
import app.signin.SignInHelper;
import app.signin.SignInListener;
import app.startup2.StringDecoder;
import transfer.ErrorCodeException;
import transfer.ProgressListener;
import app.support.AnalyticsLogger;
import app.support.CacheFileUtils;
import utils.ErrorReporter;
import app.support.Logger;
import app.support.PermissionHelper;
import app.support.StepUtils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.b_2;
import com.google.firebase.storage.m_2;
import com.google.firebase.storage.s_2;

import java.io.File;

/**
 * Implements WeakHandler.HandlerCallback so that messages posted to handler, by this class or by
 * its worker threads and listeners, arrive in handleMessage.
 */
public class DriveSyncDataService extends Service implements WeakHandler.HandlerCallback {
    /**
     * Extra read once, by the first onStartCommand; its value becomes syncMode.
     */
    public static final String EXTRA_SYNC_MODE = StringDecoder.decode("", "");
    public static final String EXTRA_SYNC_RESULT = StringDecoder.decode("", "");
    public static final String EXTRA_SYNC_ERROR = StringDecoder.decode("", "");
    /**
     * What-codes handled by handleMessage. MSG_STOP ends the run, and MSG_RESTORE, MSG_UPLOAD,
     * MSG_CHECK_CALLBACK and MSG_SIGN_IN drive the sync steps. Despite its name, MSG_TOAST_15 asks
     * the auth helper to sign in; the other MSG_TOAST_ codes only show toasts. The values skip 12
     * and 19, so each name still maps to its own case.
     */
    private final int MSG_STOP = 0;
    private final int MSG_TOAST_1 = 1;
    private final int MSG_TOAST_2 = 2;
    private final int MSG_TOAST_3 = 3;
    private final int MSG_TOAST_4 = 4;
    private final int MSG_TOAST_5 = 5;
    private final int MSG_TOAST_6 = 6;
    private final int MSG_TOAST_7 = 7;
    private final int MSG_TOAST_8 = 8;
    private final int MSG_RESTORE = 9;
    private final int MSG_UPLOAD = 10;
    private final int MSG_TOAST_9 = 11;
    private final int MSG_TOAST_10 = 13;
    private final int MSG_TOAST_11 = 14;
    private final int MSG_TOAST_12 = 15;
    private final int MSG_TOAST_13 = 16;
    private final int MSG_TOAST_14 = 17;
    private final int MSG_TOAST_15 = 18;
    private final int MSG_CHECK_CALLBACK = 20;
    private final int MSG_SIGN_IN = 21;
    /**
     * Not a what-code: the restore callback passes it as arg1 of MSG_STOP to keep the status-13
     * broadcast from being sent.
     */
    private final int MSG_CODE_101 = 101;
    /**
     * Set from BuildFlags.DEBUG in onCreate. It gates every debug toast, including the
     * transfer-progress ones posted from listeners.
     */
    private boolean showToasts = false;
    private boolean unusedFlag = false;
    private String logTag = StringDecoder.decode("", "");
    /**
     * Account name read from StepUtils before syncData and uploadData run, and compared with
     * user.T0(). Failure paths reset it to "".
     */
    private String userId = "";
    /**
     * Backup produced by the merge in restoreData; set back to null when the restore fails, and
     * handed to StepUtils.refreshAllData in onDestroy.
     */
    private BackupManager backupFile = null;
    /**
     * SignInHelper instance captured in onCreate; it can be null, and then every path that would
     * request sign-in posts MSG_STOP instead.
     */
    private SignInListener authHelper = null;
    /**
     * False until MSG_SIGN_IN is handled. While it is false, syncData posts MSG_SIGN_IN instead of
     * downloading, so the download only starts on a later pass.
     */
    private boolean signInRequested;
    /**
     * Created in onCreate; worker threads and Firebase listeners post here instead of touching the
     * UI themselves.
     */
    public WeakHandler<DriveSyncDataService> handler = null;
    /**
     * Stored sync time as it was when the service was created. MSG_STOP compares the current
     * stored value with it to tell whether this run wrote a new time.
     */
    long lastSyncTime = 0;
    /**
     * Bit flags: 1 is set when the download succeeded or failed with a code that still allows the
     * restore, 4 when the upload completed with either outcome, and 8 when the sign-in callback
     * ran. MSG_STOP reads only bit 1.
     */
    public int completedSteps = 0;
    /**
     * Null until the first onStartCommand. Once set it stops later start commands from launching
     * another sync, and it is compared against decoded strings to pick analytics events.
     */
    public String syncMode = null;
    /**
     * Local receiver registered in onCreate and unregistered in onDestroy; it lets other
     * components cut the run short.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            // Only the one decoded action is acted on; any other action, or a null intent, is
            // ignored.
            if (StringDecoder.decode("", "").equals(action)) {
                if (handler != null) {
                    // Dropping the queued messages first means pending toasts, restore or upload
                    // steps already in the queue never run, and MSG_STOP is the next message
                    // handled.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_STOP);
                    Logger.getInstance().debug(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding returns null, so work begins only through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        if (StepUtils.isDebugEnabled())
            Logger.getInstance().log(this, logTag, StringDecoder.decode("", ""));
        super.onCreate();
        // The handler must exist before onStartCommand posts MSG_CHECK_CALLBACK, so it is created
        // here.
        handler = new WeakHandler<>(this);
        showToasts = BuildFlags.DEBUG;
        // Global running flag; onDestroy sets it back to false.
        StepUtils.driveSyncRunning = true;
        // The returned instance may be null, which the check below allows for. Whatever is
        // returned also becomes authHelper, deciding later whether sign-in can be requested.
        SignInHelper signInHelper = SignInHelper.getInstance(null);
        authHelper = signInHelper;
        if (signInHelper != null) signInHelper.sendStatusBroadcast(false);
        // This snapshot is the baseline the MSG_STOP case uses to detect whether this run stored a
        // new sync time.
        lastSyncTime = StepUtils.getLastSyncTime(this);
        StepUtils.sendServiceUpdate(this);
        Logger.getInstance().log(this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        IntentFilter actionFilter = new IntentFilter(StringDecoder.decode("", ""));
        // Registration pairs with the unregister in onDestroy.
        LocalBroadcaster.getInstance(this).registerReceiver(actionReceiver, actionFilter);
    }

    @Override
    public void onDestroy() {
        if (StepUtils.isDebugEnabled())
            Logger.getInstance().log(this, logTag, StringDecoder.decode("", ""));
        super.onDestroy();
        // The unregister sits in a try so that a failure there cannot skip the flag reset, helper
        // clearing and data refresh that follow.
        try {
            if (actionReceiver != null)
                LocalBroadcaster.getInstance(this).unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        actionReceiver = null;
        StepUtils.driveSyncRunning = false;
        SignInHelper.clearInstance();
        // Passes the merged backup from restoreData, or null when restoreData failed or never ran.
        StepUtils.refreshAllData(this, backupFile);
        Logger.getInstance().log(this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base class result is returned unchanged; the sync itself is only queued.
        int result = super.onStartCommand(intent, flags, startId);
        // Only the first start command of a service instance begins a sync. For example, starts
        // with modes "a" then "b" leave syncMode as "a", and the second start posts nothing.
        if (syncMode == null) {
            String mode = null;
            if (intent != null) {
                mode = intent.getStringExtra(EXTRA_SYNC_MODE);
            }
            if (!TextUtils.isEmpty(mode)) {
                syncMode = mode;
            } else syncMode = "";
            // Posting instead of calling syncData directly makes the sync begin from
            // handleMessage, like every other step.
            handler.sendEmptyMessage(MSG_CHECK_CALLBACK);
        }
        return result;
    }

    @Override
    public void handleMessage(Message msg) {
        if (StepUtils.isDebugEnabled())
            Logger.getInstance().log(this, logTag, StringDecoder.decode("", "") + msg.what);
        switch (msg.what) {
            case MSG_STOP:
                ErrorReporter.getInstance().log(this,
                        StringDecoder.decode("", ""));
                // Picks at most one status code from the stored sync time. Example with a start
                // snapshot of 1000: an upload that stored 5000 gives 14, and a failure that stored
                // -1 gives 15. An unchanged time with no permission gives 11. An unchanged time,
                // permission granted, bit 1 clear and arg1 not MSG_CODE_101 gives 13. Otherwise,
                // such as an unchanged time after the restore was reached, nothing is broadcast.
                long curreTime = StepUtils.getLastSyncTime(this);
                Intent intent = null;
                // Requiring curreTime > 0 means a stored 0 never yields code 14 and falls through
                // to the later checks.
                if (curreTime > 0 && curreTime != lastSyncTime) {
                    intent = new Intent(StringDecoder.decode("", ""));
                    // Each broadcast also carries whether the SignInHelper instance is null at
                    // stop time.
                    intent.putExtra(StringDecoder.decode("", ""), 14);
                    intent.putExtra(StringDecoder.decode("", ""),
                            SignInHelper.getInstance(null) == null);
                } else if (curreTime < 0) {
                    intent = new Intent(StringDecoder.decode("", ""));
                    intent.putExtra(StringDecoder.decode("", ""), 15);
                    intent.putExtra(StringDecoder.decode("", ""),
                            SignInHelper.getInstance(null) == null);
                } else if (!PermissionHelper.isAllowed(this)) {
                    intent = new Intent(StringDecoder.decode("", ""));
                    intent.putExtra(StringDecoder.decode("", ""), 11);
                    intent.putExtra(StringDecoder.decode("", ""),
                            SignInHelper.getInstance(null) == null);
                } else if (curreTime == lastSyncTime && (completedSteps & 1) == 0
                        && msg.arg1 != MSG_CODE_101) {
                    intent = new Intent(StringDecoder.decode("", ""));
                    intent.putExtra(StringDecoder.decode("", ""), 13);
                    intent.putExtra(StringDecoder.decode("", ""),
                            SignInHelper.getInstance(null) == null);
                }
                if (intent != null)
                    LocalBroadcaster.getInstance(this).sendBroadcast(intent);

                // Cleanup happens in onDestroy, which stopSelf leads to.
                stopSelf();
                break;
            case MSG_TOAST_1:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_2:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_3:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_4:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_5:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_6:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_7:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_8:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            // restoreData and uploadData each start their own thread, so this case returns at
            // once.
            case MSG_RESTORE:
                restoreData();
                break;
            case MSG_UPLOAD:
                uploadData();
                break;
            case MSG_TOAST_9:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_10:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_11:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_12:
                Toast.makeText(this,
                        StringDecoder.decode("", ""),
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_13:
                // msg.obj carries the progress text built in the download progress listener.
                Toast.makeText(this,
                        StringDecoder.decode("", "") + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_14:
                Toast.makeText(this,
                        StringDecoder.decode("", "") + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            case MSG_TOAST_15:
                // Requests sign-in with the single lazily built callback; its result posts
                // MSG_CHECK_CALLBACK or MSG_STOP. With no auth helper, this case posts nothing.
                SignInListener listener = authHelper;
                if (listener != null) {
                    listener.requestSignIn(getRestoreCallback());
                }
                break;
            case MSG_CHECK_CALLBACK:
                syncData();
                break;
            case MSG_SIGN_IN:
                // The flag is set before the task is started, so the syncData pass that follows a
                // successful result skips this step and goes on to the account check.
                signInRequested = true;
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // With no current user, this case posts nothing further.
                if (user != null) {
                    user.a1().addOnCompleteListener(task -> handleSignInResult(task));
                }
                break;
        }
    }

    /**
     * Decides on a worker thread whether to download, reporting every outcome by posting to
     * handler. Without permission it stops. Without a Firebase user it requests sign-in, or stops
     * when there is no helper. Before the sign-in step it posts MSG_SIGN_IN. With a matching
     * account it starts the download; otherwise it stops. It runs each time MSG_CHECK_CALLBACK
     * arrives, so one service life can see several passes.
     */
    public void syncData() {
        if (StepUtils.isDebugDisabled()) {
            Logger.getInstance().log(this, logTag, StringDecoder.decode("", ""));
        }
        if (showToasts) {
            Toast.makeText(this,
                    StringDecoder.decode("", ""),
                    Toast.LENGTH_SHORT).show();
        }
        // userId is read on the calling thread before the worker starts, and the worker compares
        // it with user.T0().
        userId = StepUtils.getDriveAccountName(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the catch can use them: googlePlay tells whether a
                // failure came after the permission check passed.
                String playStatus = "";
                boolean googlePlay = false;
                try {
                    googlePlay = PermissionHelper.isAllowed(DriveSyncDataService.this);
                    if (StepUtils.isDebugEnabled())
                        Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                StringDecoder.decode("", "") + googlePlay);
                    if (!googlePlay) {
                        // The stored time is left alone, so MSG_STOP will usually broadcast code
                        // 11, unless the time already differs from the snapshot or is negative.
                        handler.sendEmptyMessage(MSG_STOP);
                        return;
                    }
                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), "", null);
                    // The string returned by ensurePlayServices is used only as an analytics
                    // value, here and in the catch.
                    playStatus = SignInHelper.ensurePlayServices(DriveSyncDataService.this);
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (user == null) {
                        if (StepUtils.isDebugEnabled())
                            Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                    StringDecoder.decode("", "") + (authHelper != null));
                        if (authHelper != null) {
                            AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    playStatus, null);
                            // The sign-in result later reruns syncData on success, or stops the
                            // service.
                            handler.sendEmptyMessage(MSG_TOAST_15);
                        } else {
                            AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    playStatus, null);
                            handler.sendEmptyMessage(MSG_STOP);
                        }
                        return;
                    }
                    // On the first pass that finds a user, the download is deferred until the
                    // sign-in task completes through handleSignInResult.
                    if (!signInRequested) {
                        handler.sendEmptyMessage(MSG_SIGN_IN);
                        return;
                    }
                    // The download is attempted only when the stored account name equals
                    // user.T0(); any mismatch falls to the plain stop at the end.
                    if (userId.equals(user.T0())) {
                        Logger.getInstance().log(DriveSyncDataService.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + userId);
                        if (StepUtils.isDebugEnabled())
                            Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                    StringDecoder.decode("", ""));
                        StorageReference userRef = FirebaseStorage.getInstance().getReference();
                        String uid = user.X0();
                        Logger.getInstance().log(DriveSyncDataService.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + uid);
                        // Storage object path built from the user's uid placed between two decoded
                        // parts.
                        userRef = userRef.child(StringDecoder.decode("", "") + uid
                                + StringDecoder.decode("", ""));
                        // restoreData reads this same local path and then deletes it.
                        String localFile = BackupPaths.getLocalFilePath(DriveSyncDataService.this);
                        // getFile writes the remote object into the local file; the three
                        // listeners below are passed to methods of the returned task.
                        m_2 downloadTask = userRef.getFile(new File(localFile));
                        AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                playStatus, null);
                        AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), null);
                        // The progress body only logs and, with showToasts, posts MSG_TOAST_13
                        // carrying the two numbers as text, because toasts are shown from
                        // handleMessage.
                        downloadTask.K(new ProgressListener<b_2.a_2>() {
                            @Override
                            public void onProgress(b_2.a_2 taskSnapshot) {
                                long transferred = taskSnapshot.b();
                                long totalsize = taskSnapshot.c();
                                if (StepUtils.isDebugEnabled())
                                    Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                            StringDecoder.decode("", "") + transferred +
                                                    StringDecoder.decode("", "") + totalsize);
                                if (showToasts) {
                                    Message message = Message.obtain();
                                    message.what = MSG_TOAST_13;
                                    message.obj = transferred + StringDecoder.decode("", "") + totalsize;
                                    handler.sendMessage(message);
                                }
                            }
                        });
                        downloadTask.h(new OnSuccessListener<b_2.a_2>() {
                            @Override
                            public void onSuccess(b_2.a_2 taskSnapshot) {
                                if (taskSnapshot != null) {
                                    long size = taskSnapshot.c();
                                    Logger.getInstance().log(DriveSyncDataService.this,
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", "") + size);
                                }
                                if (StepUtils.isDebugEnabled())
                                    Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                            StringDecoder.decode("", ""));
                                // Setting bit 1 keeps MSG_STOP from sending code 13 once the
                                // restore has been reached.
                                completedSteps |= 1;
                                handler.sendEmptyMessage(MSG_RESTORE);
                                if (showToasts) {
                                    handler.sendEmptyMessage(MSG_TOAST_10);
                                }
                            }
                        });
                        // Sorts failures into three groups. Codes -13010 to -13012 still go to the
                        // restore. -13020 and -13021 request sign-in when a helper exists.
                        // Everything else is a hard failure. Examples: -13011 posts MSG_RESTORE.
                        // -13020 with no helper clears the account and is treated as hard. -500
                        // reaches default and is hard. A failure that is not an ErrorCodeException
                        // is hard too.
                        downloadTask.f(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (StepUtils.isDebugEnabled())
                                    Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                            StringDecoder.decode("", "") + e);
                                boolean handled = false;
                                if (e instanceof ErrorCodeException) {
                                    int errorCode = ((ErrorCodeException) e).getErrorCode();
                                    handled = true;
                                    if (errorCode != -13021 && errorCode != -13020) {
                                        switch (errorCode) {
                                            case -13012:
                                            case -13011:
                                            case -13010:
                                                // these codes still continue with the local restore
                                                completedSteps |= 1;
                                                handler.sendEmptyMessage(MSG_RESTORE);
                                                if (showToasts) {
                                                    handler.sendEmptyMessage(MSG_TOAST_12);
                                                }
                                                Logger.getInstance().log(DriveSyncDataService.this,
                                                        StringDecoder.decode("", ""),
                                                        StringDecoder.decode("", ""));
                                                break;
                                            default:
                                                handled = false;
                                                break;
                                        }
                                    } else {
                                        // retry the sign-in when a helper is available, else forget the account
                                        if (StepUtils.isDebugEnabled())
                                            Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                                    StringDecoder.decode("", "") + (authHelper != null));
                                        if (authHelper != null) {
                                            handler.sendEmptyMessage(MSG_TOAST_15);
                                        } else {
                                            // Clearing the stored account name means later syncs
                                            // no longer match this account until the name is set
                                            // again.
                                            StepUtils.setDriveAccountName(DriveSyncDataService.this, "");
                                            userId = "";
                                            handled = false;
                                        }
                                    }
                                }
                                // A hard failure stores -1 as the sync time, so the MSG_STOP
                                // posted at the end broadcasts code 15.
                                if (!handled) {
                                    if (showToasts) {
                                        handler.sendEmptyMessage(MSG_TOAST_11);
                                    }
                                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""), null);
                                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""),
                                            e.getMessage(), null);
                                    StepUtils.setLastSyncTime(DriveSyncDataService.this, -1);
                                    ErrorReporter.getInstance().report(DriveSyncDataService.this, e);
                                    Logger.getInstance().log(DriveSyncDataService.this,
                                            StringDecoder.decode("", ""),
                                            StringDecoder.decode("", "") + e);
                                    handler.sendEmptyMessage(MSG_STOP);
                                }
                            }
                        });
                    } else {
                        // Account name mismatch: stop with the stored time untouched.
                        handler.sendEmptyMessage(MSG_STOP);
                    }
                } catch (Throwable ex) {
                    // This extra analytics event is sent only when the failure came after the
                    // permission check passed.
                    if (googlePlay) {
                        AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                StringDecoder.decode("", ""),
                                playStatus + StringDecoder.decode("", ""),
                                ex.getMessage(), null);
                    }
                    if (StepUtils.isDebugEnabled())
                        Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                StringDecoder.decode("", "") + ex);
                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), null);
                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            ex.getMessage(), null);
                    // -1 makes MSG_STOP choose code 15.
                    StepUtils.setLastSyncTime(DriveSyncDataService.this, -1);
                    ErrorReporter.getInstance().report(DriveSyncDataService.this, ex);
                    Logger.getInstance().log(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + ex);
                    handler.sendEmptyMessage(MSG_STOP);
                }
            }
        }).start();
    }

    /**
     * Receives the sign-in result; on success the sync is started again.
     */
    AuthResultCallback restoreCallback = null;
    AuthResultCallback secondaryCallback = null;

    /**
     * Built once and reused, so every MSG_TOAST_15 hands the same callback object to
     * requestSignIn.
     */
    private AuthResultCallback getRestoreCallback() {
        if (restoreCallback == null) {
            restoreCallback = new AuthResultCallback() {
                @Override
                public void onResult(boolean success, Object data) {
                    if (StepUtils.isDebugDisabled()) {
                        Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                StringDecoder.decode("", "") + success);
                    }
                    // Bit 8 is set for both outcomes; MSG_STOP does not read it.
                    completedSteps |= 8;
                    if (success) {
                        if (StringDecoder.decode("", "").equals(syncMode)) {
                            AnalyticsLogger.logEventWithValues(DriveSyncDataService.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    "");
                        }
                        // On success the sync check runs again; if signInRequested is still false,
                        // that pass goes through MSG_SIGN_IN before downloading.
                        handler.sendEmptyMessage(MSG_CHECK_CALLBACK);
                    } else {
                        if (StringDecoder.decode("", "").equals(syncMode)) {
                            AnalyticsLogger.logEventWithValues(DriveSyncDataService.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    String.valueOf(data));
                        }
                        // When non-null, data must be a String, since it is cast directly.
                        if (data != null) {
                            String error = (String) data;
                            // When the error text contains both decoded substrings, MSG_STOP gets
                            // arg1 MSG_CODE_101. For example, with the sync time unchanged,
                            // permission granted and bit 1 clear, that stop broadcasts nothing,
                            // where a plain stop would send code 13.
                            if (error.contains(StringDecoder.decode("", ""))
                                    && error.contains(StringDecoder.decode("", ""))) {
                                Message
                                        .obtain(handler, MSG_STOP, MSG_CODE_101, 0)
                                        .sendToTarget();
                            } else {
                                handler.sendEmptyMessage(MSG_STOP);
                            }
                        } else {
                            handler.sendEmptyMessage(MSG_STOP);
                        }
                    }
                }
            };
        }
        return restoreCallback;
    }

    /**
     * Handles the task started in MSG_SIGN_IN; the raw Task type means only success and the
     * exception are inspected. Success posts MSG_CHECK_CALLBACK, and since signInRequested is now
     * true, syncData proceeds to the account check. Failure requests sign-in through the helper,
     * or stops when there is none.
     */
    private void handleSignInResult(Task task) {
        Logger.getInstance().debug(logTag,
                StringDecoder.decode("", "") + task.isSuccessful());
        if (task.isSuccessful()) {
            handler.sendEmptyMessage(MSG_CHECK_CALLBACK);
        } else {
            Exception exception = task.getException();
            Logger.getInstance().debug(logTag,
                    StringDecoder.decode("", "") + exception);
            Logger.getInstance().debug(logTag,
                    StringDecoder.decode("", "") + (authHelper != null));
            if (authHelper != null) {
                handler.sendEmptyMessage(MSG_TOAST_15);
            } else handler.sendEmptyMessage(MSG_STOP);
        }
    }

    /**
     * Merges the downloaded backup with the database on a worker thread and chooses the next step.
     * An upload follows when the merge changed data and all saving and restoring succeeded.
     * Success without a change stores the current time and stops. Any failure stores -1 and stops.
     * The synchronized lock only covers the toast and the thread start, not the merge itself.
     */
    private synchronized void restoreData() {
        if (StepUtils.isDebugEnabled())
            Logger.getInstance().log(this, logTag,
                    StringDecoder.decode("", ""));
        if (showToasts) {
            Toast.makeText(DriveSyncDataService.this,
                    StringDecoder.decode("", ""),
                    Toast.LENGTH_SHORT).show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (StepUtils.isDebugEnabled())
                    Logger.getInstance().log(DriveSyncDataService.this, logTag,
                            StringDecoder.decode("", ""));
                // Deleting any earlier upload file first means the exists() check below only sees
                // a file saved by this run.
                String uploadFile = BackupPaths.getUploadFilePath(DriveSyncDataService.this);
                File file = new File(uploadFile);
                if (file.exists()) file.delete();
                // One backup comes from the downloaded file and one from the database; merge
                // receives them in that order.
                BackupManager backupFile1 = BackupManager.readFromFile(DriveSyncDataService.this,
                        BackupPaths.getLocalFilePath(DriveSyncDataService.this));
                BackupManager backupFile2 = BackupManager.readFromDatabase(DriveSyncDataService.this);
                boolean changed = false;
                boolean merged = false;
                boolean success = true;
                BackupPaths.Result result = BackupPaths.merge(getApplicationContext(), backupFile1, backupFile2,
                        false);
                // changed starts false, so this simply takes result.changed.
                changed |= result.changed;
                merged = result.merged;
                backupFile = result.backup;
                // A file is written only when the merge reported a change or a merge; otherwise no
                // upload file exists afterwards.
                if (changed || merged) {
                    result.backup.save(DriveSyncDataService.this, uploadFile);
                }
                file = new File(uploadFile);
                if (file.exists()) {
                    // Local restore happens only when merged is true. With only changed set, the
                    // saved file is uploaded but not restored here.
                    if (merged) {
                        if (BackupManager.restore(getApplicationContext(), uploadFile)) {
                            Logger.getInstance().log(DriveSyncDataService.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            if (showToasts) {
                                handler.sendEmptyMessage(MSG_TOAST_1);
                            }
                        } else {
                            Logger.getInstance().log(DriveSyncDataService.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            // On a failed restore, a copy of the merged file is placed in the log
                            // directory, after any existing file with the decoded name is removed.
                            String logDir = Logger.getLogDirectory(DriveSyncDataService.this);
                            File dest = new File(logDir, StringDecoder.decode("", ""));
                            if (dest.exists()) dest.delete();
                            CacheFileUtils.copyFileAsync(file, new File(logDir +
                                    StringDecoder.decode("", "")));
                            success = false;
                        }
                    }
                } else if (changed || merged) success = false;
                // The downloaded file is removed on every path so it is not reused by a later run.
                File localFile = new File(BackupPaths.getLocalFilePath(DriveSyncDataService.this));
                if (localFile.exists()) localFile.delete();
                if (StepUtils.isDebugEnabled())
                    Logger.getInstance().log(DriveSyncDataService.this, logTag,
                            StringDecoder.decode("", "")
                                    + success + StringDecoder.decode("", "") + changed);
                Logger.getInstance().log(DriveSyncDataService.this,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                                + success + StringDecoder.decode("", "") + changed
                                + StringDecoder.decode("", "") + merged +
                                StringDecoder.decode("", "")
                                + file.exists());
                // Example outcomes: changed with success leads to MSG_UPLOAD, and the upload sets
                // the time. Merged only, restore succeeded: the time is set now and MSG_STOP sends
                // code 14 when it differs from the snapshot. Nothing merged or changed: success
                // stays true and the same happens. A failed restore or save leads to the last
                // branch.
                if (success && changed) {
                    // upload the merged data
                    handler.sendEmptyMessage(MSG_UPLOAD);
                } else if (success) {
                    if (showToasts) {
                        handler.sendEmptyMessage(MSG_TOAST_9);
                    }
                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), null);
                    Logger.getInstance().log(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    // Storing the current time is what lets MSG_STOP see a change and broadcast
                    // code 14.
                    StepUtils.setLastSyncTime(DriveSyncDataService.this, System.currentTimeMillis());
                    handler.sendEmptyMessage(MSG_STOP);
                } else {
                    if (showToasts) {
                        handler.sendEmptyMessage(MSG_TOAST_2);
                    }
                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") +
                                    (merged ? StringDecoder.decode("", "") : "") +
                            StringDecoder.decode("", "") +
                            (changed ? StringDecoder.decode("", "") : ""), null);
                    Logger.getInstance().log(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + merged + changed);
                    // -1 leads MSG_STOP to code 15, and clearing backupFile makes onDestroy
                    // refresh with null.
                    StepUtils.setLastSyncTime(DriveSyncDataService.this, -1);
                    backupFile = null;
                    handler.sendEmptyMessage(MSG_STOP);
                }
                // The analytics events are sent after the next message has been posted, and only
                // for modes equal to the decoded strings.
                if (success) {
                    if (StringDecoder.decode("", "").equals(syncMode)) {
                        AnalyticsLogger.logEventWithValues(DriveSyncDataService.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                "");
                    }
                } else {
                    if (StringDecoder.decode("", "").equals(syncMode)) {
                        AnalyticsLogger.logEventWithValues(DriveSyncDataService.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                "");
                    }
                }
            }
        }).start();
    }

    /**
     * Uploads the merged file on a worker thread. It requires permission and a current user whose
     * T0() equals the stored account name. On completion it deletes the upload file, stores the
     * current time on success or -1 on failure, and stops. The synchronized lock covers only the
     * setup before the thread starts.
     */
    private synchronized void uploadData() {
        if (StepUtils.isDebugEnabled())
            Logger.getInstance().log(this, logTag, StringDecoder.decode("", ""));
        if (showToasts) {
            Toast.makeText(this,
                    StringDecoder.decode("", ""),
                    Toast.LENGTH_SHORT).show();
        }
        // The account name is read again here, since it may have changed since syncData ran.
        userId = StepUtils.getDriveAccountName(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (PermissionHelper.isAllowed(DriveSyncDataService.this)) {
                        if (StepUtils.isDebugEnabled())
                            Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                    StringDecoder.decode("", ""));
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        // Without a user, or with an account that does not match, the stored
                        // account name is cleared below and the run stops.
                        if (user != null && userId.equals(user.T0())) {
                            if (StepUtils.isDebugEnabled())
                                Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                        StringDecoder.decode("", ""));
                            StorageReference rootRef = FirebaseStorage.getInstance().getReference();
                            String uid = user.X0();
                            // The object path is built from the uid and two decoded parts; the
                            // upload source is the file saved by restoreData.
                            m_2 uploadTask = rootRef.child(StringDecoder.decode("", "") + uid
                                    + StringDecoder.decode("", ""))
                                    .m(Uri.fromFile(new File(BackupPaths.getUploadFilePath(DriveSyncDataService.this))));
                            if (showToasts) {
                                handler.sendEmptyMessage(MSG_TOAST_6);
                            }
                            // The progress body mirrors the download one, posting MSG_TOAST_14
                            // with the text when showToasts is on.
                            uploadTask.K(new ProgressListener<s_2.b_2>() {
                                @Override
                                public void onProgress(s_2.b_2 taskSnapshot) {
                                    long transferred = taskSnapshot.b();
                                    long totalsize = taskSnapshot.c();
                                    if (StepUtils.isDebugEnabled())
                                        Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                                StringDecoder.decode("", "") + transferred
                                                        + StringDecoder.decode("", "") + totalsize);
                                    if (showToasts) {
                                        Message message = Message.obtain();
                                        message.what = MSG_TOAST_14;
                                        message.obj = transferred + StringDecoder.decode("", "") + totalsize;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            uploadTask.d(new OnCompleteListener<s_2.b_2>() {
                                @Override
                                public void onComplete(Task<s_2.b_2> task) {
                                    if (StepUtils.isDebugEnabled())
                                        Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                                StringDecoder.decode("", ""));
                                    // The upload file is deleted for both outcomes, so a failed
                                    // upload is not retried from the same file.
                                    File file = new File(BackupPaths.getUploadFilePath(DriveSyncDataService.this));
                                    if (file.exists()) file.delete();
                                    // Bit 4 marks a finished upload; MSG_STOP ignores it.
                                    completedSteps |= 4;
                                    if (task.isSuccessful()) {
                                        // A new positive time that differs from the snapshot leads
                                        // MSG_STOP to broadcast code 14.
                                        StepUtils.setLastSyncTime(DriveSyncDataService.this, System.currentTimeMillis());
                                        AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", ""), null);
                                        Logger.getInstance().log(DriveSyncDataService.this,
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", ""));
                                        if (showToasts) {
                                            handler.sendEmptyMessage(MSG_TOAST_7);
                                        }
                                    } else {
                                        Throwable error = task.getException();
                                        // -1 leads MSG_STOP to broadcast code 15.
                                        StepUtils.setLastSyncTime(DriveSyncDataService.this, -1);
                                        AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", ""), null);
                                        if (error != null) {
                                            AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                                    StringDecoder.decode("", ""),
                                                    StringDecoder.decode("", ""),
                                                    error.getMessage(), null);
                                        }
                                        Logger.getInstance().log(DriveSyncDataService.this,
                                                StringDecoder.decode("", ""),
                                                StringDecoder.decode("", "") + error);
                                        if (showToasts) {
                                            handler.sendEmptyMessage(MSG_TOAST_8);
                                        }
                                        ErrorReporter.getInstance().report(DriveSyncDataService.this, error);
                                        // Only the field is cleared here; the stored account name
                                        // is kept.
                                        userId = "";
                                    }
                                    handler.sendEmptyMessage(MSG_STOP);
                                }
                            });
                        } else {
                            AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), null);
                            Logger.getInstance().log(DriveSyncDataService.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            // Both the stored name and the field are cleared, so the stored
                            // account no longer names the current user.
                            StepUtils.setDriveAccountName(DriveSyncDataService.this, "");
                            userId = "";
                            handler.sendEmptyMessage(MSG_STOP);
                        }
                    } else {
                        // Permission lost between restore and upload: stop with the stored time
                        // unchanged.
                        Logger.getInstance().log(DriveSyncDataService.this,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        handler.sendEmptyMessage(MSG_STOP);
                    }
                } catch (Throwable ex) {
                    if (StepUtils.isDebugEnabled())
                        Logger.getInstance().log(DriveSyncDataService.this, logTag,
                                StringDecoder.decode("", "") + ex);
                    // Any error while starting the upload stores -1, so MSG_STOP broadcasts code
                    // 15.
                    StepUtils.setLastSyncTime(DriveSyncDataService.this, -1);
                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), null);
                    AnalyticsLogger.logEventWithId(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            ex.getMessage(), null);
                    Logger.getInstance().log(DriveSyncDataService.this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + ex);
                    ErrorReporter.getInstance().report(DriveSyncDataService.this, ex);
                    handler.sendEmptyMessage(MSG_STOP);
                }
            }
        }).start();
    }

}
