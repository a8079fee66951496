package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustThirdPartySharingResult;
import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.AttributionHandler;
import com.adjust.sdk.AttributionResponseData;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnDeeplinkResolvedListener;
import com.adjust.sdk.OnThirdPartySharingSettingsReadListener;
import com.adjust.sdk.ResponseData;
import com.adjust.sdk.SdkClickResponseData;
import com.adjust.sdk.SessionResponseData;
import com.adjust.sdk.scheduler.TimerOnce;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zacm;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zay;
import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.internal.ads.zzdvv;
import com.google.android.gms.internal.ads.zzfmv;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.play_billing.zzbf;
import com.google.android.gms.internal.play_billing.zzbm;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzdc;
import com.google.android.gms.internal.play_billing.zzdi;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import ltd.inston.core.service.DownloadService;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.R;

/**
 * Kinds R8 had merged into MultiTaskRunnable that the app's code does not post, moved out unchanged: library code
 * (Play Billing license-tester override and async time-outs, Adjust callbacks, futures and serial executors,
 * Custom Tabs message channel, view-change batches, pub/sub delivery, Firebase token refresh, GMS sign-in
 * coordinator, ads signals and JS interface, camera surface timers, the inston download service) and app code of
 * other versions that nothing here posts (the debug screen's text-listener toast, the feature comparison page's
 * margin, a progress dialog's error). MultiTaskRunnable keeps the app's kind 12 (the debug screen's purchase
 * query message).
 */
public final class MultiTaskRunnableLibraryParts implements java.lang.Runnable {
    public final int kind;
    public final Object target;
    public Object value;

    public MultiTaskRunnableLibraryParts(Object target, Object value, boolean z, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public MultiTaskRunnableLibraryParts(TokenRefresher tokenRefresher, String appName) {
        this.kind = 27;
        this.target = tokenRefresher;
        Preconditions.f(appName);
        this.value = appName;
    }

    // Runs the executor's queued tasks one after another until the queue is empty.
    public void drainQueue() {
        SerialTaskExecutor executor = (SerialTaskExecutor) this.target;
        boolean hasSetRunning = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (executor.queue) {
                    if (!hasSetRunning) {
                        if (executor.state == 4) {
                            return;
                        }
                        executor.runCount += 1L;
                        executor.state = 4;
                        hasSetRunning = true;
                    }
                    this.value = (Runnable) executor.queue.poll();
                    if (this.value == null) {
                        executor.state = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.value).run();
                } catch (Exception e) {
                    SerialTaskExecutor.log.get().log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.value, e);
                } finally {
                    this.value = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 0: {
                zzbf helper = new zzbf(getClass().getSimpleName());
                Object callback = this.target;
                ToStringEntry entry = new ToStringEntry(2);
                helper.c.next = entry;
                helper.c = entry;
                entry.value = callback;
                return helper.toString();
            }
            case 20: {
                Runnable runnable = (Runnable) this.value;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                int state = ((SerialTaskExecutor) this.target).state;
                Object stateName = "null";
                if (state != 1) {
                    if (state == 2) {
                        stateName = "QUEUING";
                    } else if (state == 3) {
                        stateName = "QUEUED";
                    } else if (state == 4) {
                        stateName = "RUNNING";
                    }
                } else {
                    stateName = "IDLE";
                }
                StringBuilder sb = new StringBuilder();
                sb.append("SequentialExecutorWorker{state=");
                sb.append(stateName);
                sb.append("}");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    public MultiTaskRunnableLibraryParts(int kind, Object value, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    public MultiTaskRunnableLibraryParts(OperationBatch operationBatch, ArrayList changes, PendingViewChange change) {
        this.kind = 14;
        this.value = changes;
        this.target = change;
    }

    public MultiTaskRunnableLibraryParts(SerialTaskExecutor executor) {
        this.kind = 20;
        this.target = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                LicenseOverrideCallback callback = (LicenseOverrideCallback) this.target;
                Future future = (zzdc) this.value;
                if (future instanceof zzdi) {
                    Throwable failure = ((zzdi) future).a();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    if (!future.isDone()) {
                        throw new IllegalStateException(zzbm.a("Future was expected to be done: %s", future));
                    }
                    boolean interrupted = false;
                    try {
                        while (true) {
                            try {
                                result = future.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                Integer overrideValue = (Integer) result;
                int intValue = overrideValue;
                BillingReporter billing = (BillingReporter) callback.billing;
                if (intValue > 0) {
                    int operation = callback.operation;
                    billing.getClass();
                    BillingOutcome outcome = BillingResults.create(intValue, "Billing override value was set by a license tester.");
                    billing.logFailure(operation, outcome, zzjd.LICENSE_TESTER_BILLING_OVERRIDE);
                    ((OutcomeListener) callback.listener).accept(outcome);
                } else {
                    ((Runnable) callback.fallback).run();
                }
                return;
            }
            case 1:
                ((ActivityHandler) this.target).launchSessionResponseTasksI((SessionResponseData) this.value);
                return;
            case 2:
                ((ActivityHandler) this.target).processRemoteTriggersI((ResponseData) this.value);
                return;
            case 3:
                ((OnThirdPartySharingSettingsReadListener) this.value).onThirdPartySharingSettingsRead(((ActivityHandler) this.target).thirdPartySharingResult);
                return;
            case 4: {
                int size = ((ArrayList) this.value).size();
                for (int i = 0; i < size; i++) {
                    OnAdidReadListener onAdidReadListener = (OnAdidReadListener) ((ArrayList) this.value).get(i);
                    if (onAdidReadListener != null) {
                        onAdidReadListener.onAdidRead((String) this.target);
                    }
                }
                return;
            }
            case 5:
                ((OnDeeplinkResolvedListener) this.value).onDeeplinkResolved(((SdkClickResponseData) this.target).resolvedDeeplink);
                return;
            case 6: {
                int size = ((ArrayList) this.value).size();
                for (int i = 0; i < size; i++) {
                    AdjustTimeoutCallback adjustTimeoutCallback = (AdjustTimeoutCallback) ((ArrayList) this.value).get(i);
                    if (adjustTimeoutCallback != null) {
                        TimerOnce timeoutTimer = adjustTimeoutCallback.getTimeoutTimer();
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        OnThirdPartySharingSettingsReadListener onThirdPartySharingSettingsReadListener = adjustTimeoutCallback.getOnThirdPartySharingSettingsReadListener();
                        if (onThirdPartySharingSettingsReadListener != null) {
                            onThirdPartySharingSettingsReadListener.onThirdPartySharingSettingsRead((AdjustThirdPartySharingResult) this.target);
                        }
                        adjustTimeoutCallback.setOnThirdPartySharingSettingsReadListener(null);
                    }
                }
                return;
            }
            case 7:
                ((Application) this.value).unregisterActivityLifecycleCallbacks((RecreateLifecycleCallbacks) this.target);
                return;
            case 8:
                ((OnAttributionReadListener) ((AttributionReadRequest) this.target).listener).onAttributionRead((AdjustAttribution) this.value);
                return;
            case 9: {
                AttributionHandler attributionHandler = (AttributionHandler) this.target;
                IActivityHandler activityHandler = (IActivityHandler) attributionHandler.activityHandlerWeakRef.get();
                if (activityHandler != null) {
                    attributionHandler.checkAttributionResponseI(activityHandler, (AttributionResponseData) this.value);
                    return;
                }
                return;
            }
            case 10: {
                try {
                    ChainedFuture chainedFuture = (ChainedFuture) this.target;
                    Object result = FutureUtils.getUninterruptibly((ListenableFuture) this.value);
                    ResultCompleter completer = chainedFuture.completer;
                    if (completer != null) {
                        completer.set(result);
                    }
                } catch (CancellationException e) {
                    ((ChainedFuture) this.target).cancel(false);
                } catch (ExecutionException e) {
                    ChainedFuture chainedFuture = (ChainedFuture) this.target;
                    Throwable cause = e.getCause();
                    ResultCompleter completer = chainedFuture.completer;
                    if (completer != null) {
                        completer.setException(cause);
                    }
                } finally {
                    ((ChainedFuture) this.target).inputFuture = null;
                }
                return;
            }
            case 11:
                ((MessageChannelRelay) this.target).callback.onMessageChannelReady((Bundle) this.value);
                return;
            case 13:
                Toast.makeText((DebugStepConfigActivity) ((MultiTargetCallback) this.target).target, StringResolver.decode("", "").concat((String) this.value), 0).show();
                return;
            case 14: {
                ArrayList changes = (ArrayList) this.value;
                PendingViewChange change = (PendingViewChange) this.target;
                if (changes.contains(change)) {
                    changes.remove(change);
                    View view = change.owner.view;
                    ErrorFactory.applyTo(change.state, view);
                    return;
                }
                return;
            }
            case 15: {
                DownloadService request = (DownloadService) this.value;
                DownloadService downloadService = (DownloadService) this.target;
                Handler handler = downloadService.handler;
                try {
                    DownloadService.prepare(downloadService, request);
                    DownloadService.download(downloadService, request);
                    DownloadService.complete(downloadService, request);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    handler.sendEmptyMessage(0);
                }
            }
            case 16:
                ((Subscriber) this.value).ready.block();
                synchronized (((Subscriber) this.value).lock) {
                    synchronized (((Publisher) this.target)) {
                        if (((Publisher) this.target).registry.entries.contains(new SubscriptionKey(((Subscriber) this.value), DeliveryMode.DEFAULT))) {
                            ((Publisher) this.target).getClass();
                            try {
                                ((Subscriber) this.value).deliver(((Publisher) this.target).value, 5);
                            } catch (Throwable e) {
                                throw new WrappedException(e);
                            }
                        }
                        ((Publisher) this.target).finish();
                    }
                }
                return;
            case 17: {
                FeatureComparisonFragment featureComparisonFragment = (FeatureComparisonFragment) this.target;
                if (!featureComparisonFragment.isAdded()) {
                    return;
                }
                View rootView = featureComparisonFragment.rootView;
                if (rootView == null) {
                    KotlinChecks.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                int height = rootView.getHeight();
                if (height <= 0) {
                    return;
                }
                View contentView = featureComparisonFragment.contentView;
                if (contentView == null) {
                    KotlinChecks.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                if (!(contentView instanceof ConstraintLayout)) {
                    contentView = null;
                }
                if (contentView == null) {
                    return;
                }
                TextView textView = (TextView) contentView.findViewById(R.id.tv_without_title);
                if (textView == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (!(layoutParams instanceof ConstraintMarginParams)) {
                    layoutParams = null;
                }
                ConstraintMarginParams constraintMarginParams = (ConstraintMarginParams) layoutParams;
                if (constraintMarginParams == null) {
                    return;
                }
                int bottomMargin = constraintMarginParams.bottomMargin;
                // Target position is 232/418 of the root height.
                int targetOffset = (int) ((height * 232.0f) / 418.0f);
                View currentContentView = featureComparisonFragment.contentView;
                if (currentContentView != null) {
                    int newMargin = targetOffset - currentContentView.getHeight() + bottomMargin;
                    if (newMargin < bottomMargin) {
                        newMargin = bottomMargin;
                    }
                    if (newMargin == bottomMargin) {
                        return;
                    }
                    constraintMarginParams.bottomMargin = newMargin;
                    textView.setLayoutParams(constraintMarginParams);
                    return;
                }
                KotlinChecks.throwUninitialized(StringResolver.decode("", ""));
                throw null;
            }
            case 18: {
                ProgressDialogState progressDialogState = (ProgressDialogState) this.target;
                ProgressDialog progressDialog = (ProgressDialog) progressDialogState.dialog;
                Activity activity = (Activity) ((WeakReference) progressDialogState.activityRef).get();
                if (activity != null) {
                    if (progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e(StringResolver.decode("", ""), StringResolver.decode("", "") + ((String) this.value));
                    DialogUtils.show(activity, (String) progressDialogState.title, (String) progressDialogState.subtitle, (String) this.value, (String) progressDialogState.confirmText, (String) progressDialogState.cancelText, (String) progressDialogState.extra);
                    return;
                }
                return;
            }
            case 19:
                ((FutureFunction) this.value).accept(this.target);
                return;
            case 20:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SerialTaskExecutor) this.target).queue) {
                        ((SerialTaskExecutor) this.target).state = 1;
                        throw e;
                    }
                }
            case 21: {
                ArrayList operations = ((OperationBatch) this.target).operations;
                PendingViewChange change = (PendingViewChange) this.value;
                if (operations.contains(change)) {
                    ErrorFactory.applyTo(change.state, change.owner.view);
                    return;
                }
                return;
            }
            case 22: {
                Future future = (ListenableFuture) this.value;
                Callback3 callback3 = (Callback3) this.target;
                if (future.isCancelled()) {
                    callback3.cancel(null);
                    return;
                }
                boolean interrupted = false;
                Object result;
                try {
                    try {
                        while (true) {
                            try {
                                result = future.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    callback3.resumeWith(new FailureResult(cause));
                    return;
                }
                callback3.resumeWith(result);
                return;
            }
            case 23: {
                AdTimerUtils adTimerUtils = (AdTimerUtils) this.target;
                AdTimerUtils.prepare(adTimerUtils);
                if (AdTimerUtils.getHandler(adTimerUtils) != null) {
                    AdTimerUtils.getHandler(adTimerUtils).obtainMessage(111, (SurfaceTexture) this.value).sendToTarget();
                    return;
                }
                return;
            }
            case 24: {
                zacm coordinator = (zacm) this.target;
                zak response = (zak) this.value;
                coordinator.getClass();
                ConnectionResult connectionResult = response.b;
                if (connectionResult.T0()) {
                    zay resolveResponse = response.c;
                    Preconditions.i(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.c;
                    if (!resolveResult.T0()) {
                        String resultText = String.valueOf(resolveResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), exception);
                        coordinator.g.onConnectionFailed(resolveResult);
                        coordinator.f.n();
                        return;
                    }
                    ApiConnectionCallback connectionCallback = coordinator.g;
                    IBinder binder = resolveResponse.b;
                    IAccountAccessor accessor;
                    if (binder == null) {
                        accessor = null;
                    } else {
                        int stubFlag = IAccountAccessor.Stub.a;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof IAccountAccessor) {
                            accessor = (IAccountAccessor) localInterface;
                        } else {
                            accessor = new zzt(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                        }
                    }
                    Set scopes = coordinator.d;
                    connectionCallback.getClass();
                    if (accessor != null && scopes != null) {
                        connectionCallback.accountAccessor = accessor;
                        connectionCallback.scopes = scopes;
                        if (connectionCallback.connected) {
                            connectionCallback.client.connectWith(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connectionCallback.onConnectionFailed(new ConnectionResult(4, null, null));
                    }
                } else {
                    coordinator.g.onConnectionFailed(connectionResult);
                }
                coordinator.f.n();
                return;
            }
            case 25: {
                zzap zzapVar = (zzap) this.value;
                zzdvv zzdvvVar = ((zzdvv[]) this.target)[0];
                if (zzdvvVar != null) {
                    zzfmv zzfmvVar = zzapVar.f;
                    QueuedSignal queuedSignal = zzhcy.a(zzdvvVar);
                    synchronized (zzfmvVar) {
                        zzfmvVar.a.addFirst(queuedSignal);
                    }
                    return;
                }
                return;
            }
            case 26: {
                BillingOutcome timeout = BillingResults.TIMEOUT;
                BillingConnection billingConnection = (BillingConnection) this.value;
                zzjd reason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                billingConnection.logFailure(3, timeout, reason);
                ((Preloader) this.target).onResult(timeout);
                return;
            }
            case 27: {
                SessionInfo sessionInfo = SessionInfo.getInstance((String) this.value);
                ((AuthComponent) sessionInfo.get(AuthComponent.class)).getClass();
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(sessionInfo);
                if (firebaseAuth.b() != null) {
                    Task task = firebaseAuth.a(true);
                    TokenRefresher.logger.debug("Token refreshing started");
                    task.addOnFailureListener(new TokenRefreshFailureListener(this, 1));
                    return;
                }
                return;
            }
            case 28: {
                Future future = (Future) this.value;
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable runnable = (Runnable) this.target;
                    future.cancel(true);
                    zzc.h("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                ((TaggingLibraryJsInterface) ((JsInterfaceHolder) this.value).jsInterface).b.evaluateJavascript((String) this.target, null);
                return;
        }
    }
}
