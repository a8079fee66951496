/*
 * Drives Google sign-in for Drive sync, links it to Firebase Auth and reports the outcome as
 * Handler messages and local broadcasts. startSignIn picks a path: a silent attempt through the
 * client from buildSignInClient when a saved account name matches, otherwise a sign-in Intent
 * posted as message 100 with arg1 4. A signed-in account goes through handleSignedIn, which hands
 * a credential to FirebaseAuth. handleMessage turns results into a saved account name, broadcasts
 * and a call to finishSync. One shared instance from getInstance holds the activity weakly;
 * finishSync hands the result to the waiting sync service once and drops the cached client.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.lang.ref.WeakReference;

import app.receiver.WeakHandler;
import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;
import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;

public final class DriveSignInHandler extends Handler {
    /**
     * Weak so the shared static instance does not keep a finished activity alive; each method that
     * needs the activity returns early or falls back when it has been collected.
     */
    public final WeakReference activityRef;
    public ProgressDialog progressDialog;
    /**
     * Account to sign in with, starting as the saved Drive account; messages 5 and 7 clear it to
     * empty, which sends the next startSignIn down the Intent path.
     */
    public String accountName = "";
    /**
     * Mode of the current attempt, set by startSignIn before it waits and reset to null when
     * handleMessage dismisses the progress dialog.
     */
    public Boolean silentSignIn = null;
    /**
     * Set once the sign-in Intent has been requested; nothing in this class resets it, so the
     * Intent branch of startSignIn posts at most once per handler.
     */
    public boolean tokenRequested = false;
    /**
     * Callback whose service receives the outcome in finishSync, which clears it afterwards.
     */
    public SyncCallback syncServiceRef = null;
    public GoogleSignInClient signInClient;
    public static final String serverClientId = StringResolver.resolve("", "");
    public static final String logTag = StringResolver.resolve("", "");
    public static DriveSignInHandler instance = null;
    /**
     * Empty array used only as the monitor for creating the shared instance.
     */
    public static final byte[] LOCK = new byte[0];
    public final FirebaseAuth firebaseAuth;

    public DriveSignInHandler(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.accountName = StepUtils.getGoogleDriveAccount(activity);
        // Must run before FirebaseAuth.getInstance below, which needs a default FirebaseApp; its
        // returned status is ignored here.
        initPlayServices(activity);
        this.firebaseAuth = FirebaseAuth.getInstance();
        SignatureVerifier4.verifySignature(activity);
        SignatureVerifier4.verifySignature(activity);
    }

    /**
     * Yields the user held by the default FirebaseAuth only when there is one and it is not
     * anonymous, so callers treat an anonymous session the same as no session.
     */
    public static FirebaseUser getCurrentUser() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().b();
        if (firebaseUser != null && !firebaseUser.isAnonymous()) {
            return firebaseUser;
        }
        return null;
    }

    /**
     * Starts from the library's default options, sets a builder flag and the server client id
     * (failing if the builder already holds a different id), adds one more entry to the builder's
     * set, and pins an Account of type "com.google" only when accountName is non-empty.
     */
    public static GoogleSignInClient buildSignInClient(Activity activity, String accountName) {
        GoogleSignInOptions defaultSignInOptions = GoogleSignInOptions.k;
        GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(defaultSignInOptions);
        optionsBuilder.d = true;
        String webClientId = serverClientId;
        Preconditions.f(webClientId);
        String existingId = optionsBuilder.e;
        Preconditions.a("two different server client ids provided", existingId == null || existingId.equals(webClientId));
        optionsBuilder.e = webClientId;
        optionsBuilder.a.add(GoogleSignInOptions.l);
        if (!TextUtils.isEmpty(accountName)) {
            Preconditions.f(accountName);
            optionsBuilder.f = new Account(accountName, "com.google");
        }

        GoogleSignInOptions signInOptions = optionsBuilder.a();
        ApiExceptionMapper exceptionMapper = new ApiExceptionMapper();
        Api authApi = Auth.a;
        return new GoogleSignInClient(activity, authApi, signInOptions, exceptionMapper);
    }

    /**
     * Double-checked lazy creation under LOCK. A null activity never creates the instance, so
     * getInstance(null) only reports whether one exists, and a later call with another activity
     * still returns the handler bound to the first.
     */
    public static DriveSignInHandler getInstance(Activity activity) {
        if (instance == null && activity != null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DriveSignInHandler(activity);
                }
            }
        }
        return instance;
    }

    public static boolean isSameAccount(String accountEmail, String accountId) {
        boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
        // Either value empty means no match, so an empty saved name never equals any signed-in
        // email.
        if (TextUtils.isEmpty(accountEmail) || TextUtils.isEmpty(accountId)) {
            return false;
        }
        // Compares the parts before the separator, ignoring case
        String localPart1 = accountEmail.contains(StringResolver.resolve("", "")) ? accountEmail.substring(0, accountEmail.indexOf(StringResolver.resolve("", ""))) : accountEmail;
        // A value without the separator is compared whole, so two values that differ only in
        // letter case still match.
        String localPart2 = accountId.contains(StringResolver.resolve("", "")) ? accountId.substring(0, accountId.indexOf(StringResolver.resolve("", ""))) : accountId;
        return localPart1.equalsIgnoreCase(localPart2);
    }

    /**
     * Stops through notifyRef.notifyStopped when there is no signed-in user, when the activity is
     * finishing or destroyed, or when retryCountRef is empty. Otherwise it increments
     * retryCountRef[0] and logs it with the email; starting from 0, the calls that bring the count
     * to 1 and 2 start a reload completed by TaskCompletionHandler with the same array, and the
     * call that brings it to 3 stops instead.
     */
    public static void reauthenticateUser(ManageAccountActivity activity, ObjectHolder notifyRef, int[] retryCountRef) {
        LogHelper logger = LogHelper.getInstance();
        String resolve = StringResolver.resolve("", "");
        String message = StringResolver.resolve("", "");
        logger.getClass();
        final FirebaseUser currentUser = getCurrentUser();
        if (currentUser == null) {
            LogHelper logger2 = LogHelper.getInstance();
            String resolve2 = StringResolver.resolve("", "");
            String message2 = StringResolver.resolve("", "");
            logger2.getClass();
            notifyRef.notifyStopped();
            String resolve3 = StringResolver.resolve("", "");
            String resolve4 = StringResolver.resolve("", "");
            LogHelper.getInstance().appendNamedLog(activity, resolve3, resolve4);
            return;
        }
        String email = currentUser.X0();
        if (activity.isFinishing() || activity.isDestroyed()) {
            String resolve5 = StringResolver.resolve("", "");
            String message3 = StringResolver.resolve("", "");
            LogHelper.getInstance().appendNamedLog(activity, resolve5, message3);
            notifyRef.notifyStopped();
            return;
        }
        // The array is handed on to TaskCompletionHandler, so the count is shared with it; an
        // empty array has no slot for a count and ends the flow.
        if (retryCountRef.length == 0) {
            notifyRef.notifyStopped();
            return;
        }
        retryCountRef[0] = retryCountRef[0] + 1;
        LogHelper logger3 = LogHelper.getInstance();
        String resolve6 = StringResolver.resolve("", "");
        String message4 = StringResolver.resolve("", "");
        int attemptCount = retryCountRef[0];
        String retryLabel = StringResolver.resolve("", "");
        logger3.getClass();
        String resolve7 = StringResolver.resolve("", "");
        String message5 = StringResolver.resolve("", "") + retryCountRef[0] + StringResolver.resolve("", "") + email;
        LogHelper.getInstance().appendNamedLog(activity, resolve7, message5);
        if (retryCountRef[0] > 2) {
            notifyRef.notifyStopped();
        } else {
            // the user is reloaded from the server (it fails once the account is gone)
            Task authTask = currentUser.a1();
            authTask.addOnCompleteListener(new TaskCompletionHandler(activity, notifyRef, email, retryCountRef, 0));
        }
    }

    /**
     * Returns an empty string when a default FirebaseApp already exists (FirebaseApp.getInstance
     * throws IllegalStateException otherwise); in that case it initializes one and returns a
     * status string, or on any failure logs the throwable as an analytics event and returns
     * another status string.
     */
    public static String initPlayServices(Context context) {
        try {
            FirebaseApp.getInstance();
            return "";
        } catch (IllegalStateException e) {
            try {
                FirebaseApp.initializeApp(context);
                return StringResolver.resolve("", "");
            } catch (Throwable th) {
                CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), th);
                return StringResolver.resolve("", "");
            }
        }
    }

    /**
     * Does nothing once the activity is gone; the first Intent is always dispatched and the second
     * follows only when forceFull is true. Every call in this class passes false.
     */
    public final void broadcastSyncState(boolean forceFull) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            Intent startBroadcast = new Intent(StringResolver.resolve("", ""));
            IntentDispatcher.getInstance(activity).dispatch(startBroadcast);
            if (forceFull) {
                Intent restartBroadcast = new Intent(StringResolver.resolve("", ""));
                IntentDispatcher.getInstance(activity).dispatch(restartBroadcast);
            }
        }
    }

    /**
     * Logs the account through the application context even when the activity is gone, but builds
     * and submits the credential only while the activity lives; the FirebaseAuth result goes to
     * SignInResultListener in mode 0.
     */
    public final void handleSignedIn(GoogleSignInAccount account) {
        Context context = getContext();
        if (context != null) {
            LogHelper logger = LogHelper.getInstance();
            String prefix = StringResolver.resolve("", "");
            String accountId = prefix + account.a;
            logger.appendNamedLog(context, logTag, accountId);
        }
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        String dialogMessage = StringResolver.resolve("", "");
        String messageTitle = StringResolver.resolve("", "");
        String provider = StringResolver.resolve("", "");
        CloseableUtils.logAnalyticsEvent(activity, dialogMessage, messageTitle, provider, null);
        String idToken = account.b;
        AuthCredential authRequest = GoogleAuthProvider.getCredential(idToken, null);
        this.firebaseAuth.c(authRequest).addOnCompleteListener(new SignInResultListener(this, 0));
    }

    /**
     * Falls back to the application context so logging keeps working after the activity is
     * collected.
     */
    public final Context getContext() {
        Activity activity = (Activity) this.activityRef.get();
        return activity != null ? activity : MyApp.appContext;
    }

    /**
     * With a saved accountName, a Firebase user whose email does not match causes auth.d() and
     * forces the Intent path; otherwise the silent path runs and returns early. The Intent path
     * runs only when no account is saved or the mismatch forced it.
     */
    public final void startSignIn(boolean silent) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = getCurrentUser();
        boolean forceNewSignIn = false;
        if (!this.accountName.equalsIgnoreCase("")) {
            if (currentUser != null) {
                String currentEmail = currentUser.X0();
                Context context = getContext();
                if (context != null) {
                    LogHelper.getInstance().appendNamedLog(context, logTag, StringResolver.resolve("", "") + currentEmail + StringResolver.resolve("", "") + this.accountName);
                }
                // A mismatch here abandons the silent attempt for this call even though an account
                // name is saved.
                if (!isSameAccount(this.accountName, currentEmail)) {
                    auth.d();
                    forceNewSignIn = true;
                }
            }
            Context context2 = getContext();
            if (context2 != null) {
                LogHelper.getInstance().appendNamedLog(context2, logTag, StringResolver.resolve("", "") + this.accountName);
            }
        }
        if (!this.accountName.equalsIgnoreCase("") && !forceNewSignIn) {
            try {
                String accountName = this.accountName;
                if (this.signInClient == null) {
                    this.signInClient = buildSignInClient(activity, accountName);
                }
                // The task may already be complete: a successful result is used at once, otherwise
                // a progress dialog is shown and SignInResultListener in mode 1 waits for it.
                Task task = this.signInClient.i();
                boolean successful = task.isSuccessful();
                Context statusContext = getContext();
                if (statusContext != null) {
                    LogHelper.getInstance().appendNamedLog(statusContext, logTag, StringResolver.resolve("", "") + successful);
                }
                String statusMsg2 = StringResolver.resolve("", "");
                String statusTitle = StringResolver.resolve("", "");
                String statusIcon = StringResolver.resolve("", "");
                CloseableUtils.logAnalyticsEvent(activity, statusMsg2, statusTitle, statusIcon, null);
                this.silentSignIn = silent;
                if (successful) {
                    handleSignedIn((GoogleSignInAccount) task.getResult());
                } else {
                    // Kept in a field so handleMessage can dismiss it when any message with what
                    // 100 arrives.
                    this.progressDialog = new ProgressDialog(activity);
                    this.progressDialog.setMessage(activity.getString(2131886504) + StringResolver.resolve("", ""));
                    this.progressDialog.show();
                    task.addOnCompleteListener(new SignInResultListener(this, 1));
                }
            } catch (Exception e) {
                // Any failure becomes message 100 with arg1 7, which handleMessage treats as a
                // failed sign-in: it clears accountName and broadcasts error code 12.
                String what = StringResolver.resolve("", "");
                Message refreshMsg = Message.obtain();
                refreshMsg.what = 100;
                refreshMsg.arg1 = 7;
                refreshMsg.obj = what;
                sendMessage(refreshMsg);
                CrashReporter.getInstance().logError(activity, e);
                String errDetail = StringResolver.resolve("", "");
                String errHint = StringResolver.resolve("", "");
                String errIcon = StringResolver.resolve("", "");
                CloseableUtils.logAnalyticsEvent(activity, errDetail, errHint, errIcon, null);
            }
            return;
        }
        if (!this.tokenRequested) {
            this.tokenRequested = true;
            try {
                Context intentContext = getContext();
                if (intentContext != null) {
                    LogHelper.getInstance().appendNamedLog(intentContext, logTag, StringResolver.resolve("", ""));
                }
                // The Intent is not launched here; posting it as what 100, arg1 4 lets
                // handleMessage start it with request code 209 on this handler's thread.
                Message intentMsg = Message.obtain();
                intentMsg.what = 100;
                intentMsg.arg1 = 4;
                if (currentUser != null) {
                    auth.d();
                }
                String accountName2 = this.accountName;
                // A client cached by an earlier call keeps the account name it was built with
                // until finishSync clears it.
                if (this.signInClient == null) {
                    this.signInClient = buildSignInClient(activity, accountName2);
                }
                Intent intent = this.signInClient.g();
                intentMsg.obj = intent;
                sendMessage(intentMsg);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Logged on the Intent path even when tokenRequested was already set and nothing was
        // posted; the silent path returned before this.
        String dialogBody = StringResolver.resolve("", "");
        String dialogTitle = StringResolver.resolve("", "");
        String dialogAction = StringResolver.resolve("", "");
        CloseableUtils.logAnalyticsEvent(activity, dialogBody, dialogTitle, dialogAction, null);
    }

    /**
     * Ignores every message once the activity has been collected. what 100 carries a sign-in
     * result in arg1; what 101 only dispatches the broadcast with code 10.
     */
    @Override
    public final void handleMessage(Message msg) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 100:
                String savedAccount;
                // Any result ends the wait, so the dialog is dismissed first; dismiss can throw
                // IllegalArgumentException when its window is no longer attached, and that is
                // reported instead of propagated.
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.silentSignIn = null;
                    try {
                        this.progressDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        CrashReporter.getInstance().logError(activity, e);
                    }
                }
                switch (msg.arg1) {
                    // arg1 1 and 8 end in success: the account name is stored only when it differs
                    // from the saved one ignoring case, then the sync state is broadcast and
                    // finishSync reports true.
                    case 1:
                    case 8:
                        savedAccount = StepUtils.getGoogleDriveAccount(activity);
                        if (!this.accountName.equalsIgnoreCase(savedAccount)) {
                            String targetAccount = this.accountName;
                            StepUtils.getStore(activity).put(activity, "key_google_drive_account_name", targetAccount, false);
                        }
                        broadcastSyncState(false);
                        finishSync(StringResolver.resolve("", ""), true);
                        return;
                    // Starts the Intent from startSignIn; its result returns to the activity under
                    // request code 209. When no activity can handle it, the failure goes out as
                    // code 13.
                    case 4:
                        try {
                            activity.startActivityForResult((Intent) msg.obj, 209);
                            activity.overridePendingTransition(0, 0);
                        } catch (ActivityNotFoundException e2) {
                            broadcastSyncState(false);
                            String broadcastAction = StringResolver.resolve("", "");
                            Intent errorIntent = new Intent(broadcastAction);
                            errorIntent.putExtra(StringResolver.resolve("", ""), 13);
                            // getInstance(null) never creates an instance, so this extra is true
                            // only when no shared instance exists.
                            DriveSignInHandler handler = getInstance(null);
                            boolean isFallback = handler == null;
                            errorIntent.putExtra(StringResolver.resolve("", ""), isFallback);
                            IntentDispatcher.getInstance(activity).dispatch(errorIntent);
                            finishSync(StringResolver.resolve("", ""), false);
                        }
                        return;
                    // Codes 5 and 7 both clear accountName so the next startSignIn takes the
                    // Intent path; they differ only in the error code broadcast, 11 and 12.
                    case 5:
                        this.accountName = "";
                        broadcastSyncState(false);
                        String accountRemovedAction = StringResolver.resolve("", "");
                        String emptyError = StringResolver.resolve("", "");
                        String emptyResult = StringResolver.resolve("", "");
                        Intent accountRemovedIntent = new Intent(accountRemovedAction);
                        accountRemovedIntent.putExtra(emptyError, 11);
                        DriveSignInHandler handler2 = getInstance(null);
                        boolean isFallback2 = handler2 == null;
                        accountRemovedIntent.putExtra(emptyResult, isFallback2);
                        IntentDispatcher.getInstance(activity).dispatch(accountRemovedIntent);
                        finishSync(StringResolver.resolve("", ""), false);
                        return;
                    case 7:
                        this.accountName = "";
                        broadcastSyncState(false);
                        String signInFailAction = StringResolver.resolve("", "");
                        String signInFailError = StringResolver.resolve("", "");
                        String signInFailResult = StringResolver.resolve("", "");
                        Intent signInFailIntent = new Intent(signInFailAction);
                        signInFailIntent.putExtra(signInFailError, 12);
                        DriveSignInHandler handler3 = getInstance(null);
                        boolean isFallback3 = handler3 == null;
                        signInFailIntent.putExtra(signInFailResult, isFallback3);
                        IntentDispatcher.getInstance(activity).dispatch(signInFailIntent);
                        finishSync(StringResolver.resolve("", ""), false);
                        return;
                    // Unknown codes still dismissed the dialog above but send nothing.
                    default:
                        return;
                }
            // Every case under 100 returns, so control never falls through into this one.
            case 101:
                String churnAction = StringResolver.resolve("", "");
                String churnStatus = StringResolver.resolve("", "");
                String churnFlag = StringResolver.resolve("", "");
                int churnCode = 10;
                Intent churnIntent = new Intent(churnAction);
                churnIntent.putExtra(churnStatus, churnCode);
                DriveSignInHandler handler4 = getInstance(null);
                boolean isFallback4 = handler4 == null;
                churnIntent.putExtra(churnFlag, isFallback4);
                IntentDispatcher.getInstance(activity).dispatch(churnIntent);
        }
    }

    /**
     * Skips the service part when no callback is waiting. Otherwise it logs the result, sets bit 8
     * in completedSteps (a value of 3 becomes 11), and signals the service handler: 20 on success;
     * on failure 0 with arg1 101 when resultMessage contains both resolved substrings, or a plain
     * 0 otherwise. Clearing syncServiceRef afterwards means one callback gets at most one result.
     */
    public final void finishSync(String resultMessage, boolean success) {
        SyncCallback callback = this.syncServiceRef;
        if (callback != null) {
            DriveSyncDataService service = (DriveSyncDataService) callback.service;
            String logLabel = StringResolver.resolve("", "");
            String logPrefix = StringResolver.resolve("", "");
            String resultLog = logPrefix + success;
            LogHelper.getInstance().appendNamedLog(service, logLabel, resultLog);
            service.completedSteps |= 8;
            String message;
            if (success) {
                message = StringResolver.resolve("", "");
                if (message.equals(service.syncMode)) {
                    String title = StringResolver.resolve("", "");
                    String body = StringResolver.resolve("", "");
                    String iconSpec = "";
                    CloseableUtils.logAnalyticsEvent(service, title, body, iconSpec, null);
                }

                WeakHandler handler = service.handler;
                if (handler != null) {
                    handler.sendEmptyMessage(20);
                }
            } else {
                message = StringResolver.resolve("", "");
                if (message.equals(service.syncMode)) {
                    String title = StringResolver.resolve("", "");
                    String body = StringResolver.resolve("", "");
                    CloseableUtils.logAnalyticsEvent(service, title, body, resultMessage, null);
                }
                // A null resultMessage makes concat throw; the catch still sends message 0, so the
                // service hears of the failure.
                try {
                    LogHelper.getInstance().appendNamedLog(service, StringResolver.resolve("", ""), StringResolver.resolve("", "").concat(resultMessage));
                    if (resultMessage.contains(StringResolver.resolve("", "")) && resultMessage.contains(StringResolver.resolve("", ""))) {
                        WeakHandler handler = service.handler;
                        if (handler != null) {
                            Message.obtain(handler, 0, 101, 0).sendToTarget();
                        }
                    } else {
                        WeakHandler handler = service.handler;
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WeakHandler handler = service.handler;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
            this.syncServiceRef = null;
        }
        // Cleared on every outcome, so the next startSignIn rebuilds the client for the current
        // accountName.
        this.signInClient = null;
    }

}
