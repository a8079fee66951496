package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustPurchaseVerificationResult;
import com.adjust.sdk.AdjustThirdPartySharingResult;
import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.AttributionHandler;
import com.adjust.sdk.EventResponseData;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.ILogger;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnThirdPartySharingSettingsReadListener;
import com.adjust.sdk.PackageHandler;
import com.adjust.sdk.PurchaseVerificationResponseData;
import com.adjust.sdk.ResponseData;
import com.adjust.sdk.SdkClickHandler;
import com.adjust.sdk.SessionResponseData;
import com.adjust.sdk.scheduler.TimerOnce;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzax;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzaex;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzhdi;
import com.google.android.gms.internal.ads.zzje;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;

/**
 * Kinds R8 had merged into DispatchRunnable6 that the app's code does not post, moved out unchanged: library code
 * (measurement trigger URIs, AppCompat overflow popup, Adjust responses, RecyclerView change animations, Custom Tabs
 * minimize, input popups, file downloads, serial executors, swipe-dismiss settling, ads timers and signals, request
 * registry, HSDP loading panel, Play Billing's async time-out) and app code of other versions that nothing here posts
 * (installed-package check, the debug screen's purchase list, the today guide's config panel, the motto config
 * result of RunnableTaskLibraryParts' download) and the pending moves of BaseItemAnimator (kind 10, the
 * recyclerview-animators base the library code uses). DispatchRunnable6 keeps the app's kind 18 (today guide
 * callbacks).
 */
public final class DispatchRunnable6LibraryParts implements Runnable {
    final public int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable6LibraryParts(int n, Object o, Object p) {
        this.kind = n;
        this.first = o;
        this.second = p;
    }

    public DispatchRunnable6LibraryParts(Object o, Object p, boolean b, int n) {
        this.kind = n;
        this.second = o;
        this.first = p;
    }

    public DispatchRunnable6LibraryParts(c60 billingClient, PreferenceStore preferenceStore, PurchaseParams purchaseParams) {
        this.kind = 29;
        this.first = billingClient;
        this.second = preferenceStore;
    }

    private void dispatchAnimations() {
        ItemAnimatorImpl itemAnimatorImpl = (ItemAnimatorImpl) this.second;
        ArrayList pendingChanges = (ArrayList) this.first;
        int size = pendingChanges.size();
        for (int i = 0; i < size; i++) {
            ChangeInfo change = (ChangeInfo) pendingChanges.get(i);
            ArrayList changeAnimations = itemAnimatorImpl.changeAnimations;
            RecyclerView.ViewHolder oldHolder = change.oldHolder;
            View view = oldHolder == null ? null : oldHolder.itemView;
            RecyclerView.ViewHolder newHolder = change.newHolder;
            View view2 = newHolder != null ? newHolder.itemView : null;
            if (view != null) {
                ViewPropertyAnimator duration = view.animate().setDuration(itemAnimatorImpl.changeDuration);
                changeAnimations.add(change.oldHolder);
                duration.translationX(change.toX - change.fromX);
                duration.translationY(change.toY - change.fromY);
                duration.alpha(0.0f).setListener(new ChangeAnimatorListener(itemAnimatorImpl, change, duration, view, 0)).start();
            }
            if (view2 != null) {
                ViewPropertyAnimator animate = view2.animate();
                changeAnimations.add(change.newHolder);
                animate.translationX(0.0f).translationY(0.0f).setDuration(itemAnimatorImpl.changeDuration).alpha(1.0f).setListener(new ChangeAnimatorListener(itemAnimatorImpl, change, animate, view2, 1)).start();
            }
        }
        pendingChanges.clear();
        itemAnimatorImpl.changesList.remove(pendingChanges);
    }

    private void sendNextRequest() {
        ((PackageHandler) this.second).sendNextI(((ResponseData) this.first).continueIn);
    }

    private void enqueueSdkClick() {
        Object[] objArr;
        SdkClickHandler sdkClickHandler = (SdkClickHandler) this.second;
        sdkClickHandler.packageQueue.add((ActivityPackage) this.first);
        ILogger logger = sdkClickHandler.logger;
        objArr = new Object[1];
        objArr[0] = Integer.valueOf(sdkClickHandler.packageQueue.size());
        logger.debug("Added sdk_click %d", objArr);
        sdkClickHandler.logger.verbose("", ((ActivityPackage) this.first).getExtendedString());
        sdkClickHandler.sendNextSdkClick();
    }

    private void runAndSyncUnlock() {
        try {
            ((Runnable) this.second).run();
        } finally {
            synchronized (((SerialExecutor) this.first).lock) {
                ((SerialExecutor) this.first).scheduleNext();
            }
        }
    }

    private void retryPostAnimation() {
        SheetDragHelper sheetDragHelper = ((SwipeDismissBehavior) this.second).a;
        if (sheetDragHelper != null && sheetDragHelper.continueSettling()) {
            View view = (View) this.first;
            WeakHashMap viewMap = ViewCache.viewMap;
            view.postOnAnimation(this);
        }
    }

    private void showConfigPanel() {
        TodayFragment todayFragment = (TodayFragment) this.second;
        if (todayFragment.R()) {
            Context context = todayFragment.z();
            AnimatedPopupController animatedPopupController = todayFragment.guideOverlay;
            if (animatedPopupController != null) {
                View view = (View) this.first;
                int dpToPxWithContext = UiUtils.dpToPxWithContext(context, 24.0f);
                DeferredAction deferredAction = new DeferredAction(this, 17);
                try {
                    animatedPopupController.state.anchor = view;
                    animatedPopupController.anchorView.show(AppUtils3.getWindowRect(view, 0, 0), dpToPxWithContext, deferredAction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleAdResult() {
        AdTimerUtils adTimerUtils = (AdTimerUtils) this.second;
        AdTimerUtils.ensureHandler(adTimerUtils);
        if (AdTimerUtils.getHandler(adTimerUtils) != null) {
            AdTimerUtils.getHandler(adTimerUtils).obtainMessage(107, (AdResult) this.first).sendToTarget();
        }
    }

    private void removeRequest() {
        ((RequestRegistry) ((RequestHandle) this.first).registry).pendingKeys.remove((String) this.second);
    }

    private void registerTrigger() {
        zzaex target = (zzaex) this.first;
        zzje value = (zzje) this.second;
        synchronized (value) {
        }
        String tag = zzfm.a;
        target.b.e(value);
    }

    private void checkAndExecute() {
        zzat request = (zzat) this.first;
        zzhdi executor = (zzhdi) this.second;
        zzax checker = zzt.C.o;
        Context context = request.a;
        if (!checker.b(context, request.d, request.e)) {
            zzt.C.o.c(context, request.d, request.e);
        } else {
            executor.execute(new AdsTask(request, 4));
        }
    }

    private void hideLoading() {
        Point3 point3 = (Point3) this.first;
        View view = (View) this.second;
        Log.i("HsdpLoadingPanel", "hideLoading");
        try {
            if (view.getParent() != null) {
                WindowManager windowManager = (WindowManager) point3.windowManager;
                windowManager.removeView(view);
            }
        } catch (RuntimeException e) {
            Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
        }
        point3.loadingView = null;
    }

    public final String toString() {
        switch (this.kind) {
            case 0: {
                ExecutionNode executionNode = new ExecutionNode(DispatchRunnable6LibraryParts.class.getSimpleName(), 24);
                TaggedHolder2 callback = (TaggedHolder2) this.second;
                MessageEnvelope messageEnvelope = new MessageEnvelope(19, false);
                ((MessageEnvelope) executionNode.tail).next = messageEnvelope;
                executionNode.tail = messageEnvelope;
                messageEnvelope.value = callback;
                return executionNode.toString();
            }
            default:
                return super.toString();
        }
    }

    public DispatchRunnable6LibraryParts(SwipeDismissBehavior swipeDismissBehavior, View view, boolean bl) {
        this.kind = 22;
        this.second = swipeDismissBehavior;
        this.first = view;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                TaggedHolder2 taggedHolder2 = (TaggedHolder2) this.second;
                ListenableFuture listenableFuture = (ListenableFuture) this.first;
                if (listenableFuture instanceof FastFailureFuture) {
                    Throwable failure = ((FastFailureFuture) listenableFuture).tryGetFailure();
                    if (failure != null) {
                        taggedHolder2.onFailure(failure);
                        return;
                    }
                }
                try {
                    s23.b(listenableFuture);
                } catch (ExecutionException e) {
                    taggedHolder2.onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    taggedHolder2.onFailure(th);
                    return;
                }
                zzlj service = (zzlj) taggedHolder2.extra;
                service.R();
                zzic app = (zzic) service.b;
                MeasurementPrefs prefs = app.e;
                zzic.e(prefs);
                SparseArray uriSources = prefs.getTriggerUriSources();
                zzoh registration = (zzoh) taggedHolder2.payload;
                uriSources.put(registration.c, registration.b);
                MeasurementPrefs updatedPrefs = app.e;
                zzic.e(updatedPrefs);
                int[] iArr = new int[uriSources.size()];
                long[] jArr = new long[uriSources.size()];
                for (int i = 0; i < uriSources.size(); i++) {
                    iArr[i] = uriSources.keyAt(i);
                    jArr[i] = ((Long) uriSources.valueAt(i)).longValue();
                }
                Bundle bundle = new Bundle();
                bundle.putIntArray("uriSources", iArr);
                bundle.putLongArray("uriTimestamps", jArr);
                updatedPrefs.triggerUriSources.set(bundle);
                service.j = false;
                service.k = 1;
                zzgu log = app.f;
                zzic.g(log);
                log.n.b(registration.a, "Successfully registered trigger URI");
                service.r0();
                return;
            }
            case 1: {
                OverflowPopup overflowPopup = (OverflowPopup) this.first;
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.second;
                OptionsMenu menu = presenter.menu;
                if (menu != null) {
                    MenuCallback menuCallback = menu.callback;
                    if (menuCallback != null) {
                        menuCallback.onMenuModeChange(menu);
                    }
                }
                View view = (View) presenter.menuView;
                if (view != null && view.getWindowToken() != null) {
                    if (!overflowPopup.tryShow()) {
                        if (overflowPopup.anchorView != null) {
                            overflowPopup.show(0, 0, false, false);
                            presenter.overflowPopup = overflowPopup;
                        }
                    } else {
                        presenter.overflowPopup = overflowPopup;
                    }
                }
                presenter.pendingOpenRunnable = null;
                return;
            }
            case 2:
                ((ActivityHandler) this.second).launchPurchaseVerificationResponseTasksI((PurchaseVerificationResponseData) this.first);
                return;
            case 3:
                ((OnAttributionReadListener) this.first).onAttributionRead(((ActivityHandler) this.second).attribution);
                return;
            case 4: {
                int size2 = ((ArrayList) this.first).size();
                for (int i4 = 0; i4 < size2; i4++) {
                    OnAttributionReadListener onAttributionReadListener = (OnAttributionReadListener) ((ArrayList) this.first).get(i4);
                    if (onAttributionReadListener != null) {
                        onAttributionReadListener.onAttributionRead((AdjustAttribution) this.second);
                    }
                }
                return;
            }
            case 5: {
                int size3 = ((ArrayList) this.first).size();
                for (int i5 = 0; i5 < size3; i5++) {
                    AdjustTimeoutCallback adjustTimeoutCallback = (AdjustTimeoutCallback) ((ArrayList) this.first).get(i5);
                    if (adjustTimeoutCallback != null) {
                        TimerOnce timeoutTimer = adjustTimeoutCallback.getTimeoutTimer();
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        OnThirdPartySharingSettingsReadListener onThirdPartySharingSettingsReadListener = adjustTimeoutCallback.getOnThirdPartySharingSettingsReadListener();
                        if (onThirdPartySharingSettingsReadListener != null) {
                            onThirdPartySharingSettingsReadListener.onThirdPartySharingSettingsRead((AdjustThirdPartySharingResult) this.second);
                        }
                        adjustTimeoutCallback.setOnThirdPartySharingSettingsReadListener(null);
                    }
                }
                return;
            }
            case 6:
                ((PurchaseVerificationResponseData) this.first).activityPackage.getPurchaseVerificationCallback().onVerificationFinished((AdjustPurchaseVerificationResult) this.second);
                return;
            case 7:
                ((ActivityHandler) this.second).launchEventResponseTasksI((EventResponseData) this.first);
                return;
            case 8:
                ((OnThirdPartySharingSettingsReadListener) ((SharingSettingsRequest) this.second).listener).onThirdPartySharingSettingsRead((AdjustThirdPartySharingResult) this.first);
                return;
            case 9: {
                AttributionHandler attributionHandler = (AttributionHandler) this.second;
                IActivityHandler iActivityHandler = (IActivityHandler) attributionHandler.activityHandlerWeakRef.get();
                if (iActivityHandler != null) {
                    attributionHandler.checkSessionResponseI(iActivityHandler, (SessionResponseData) this.first);
                    return;
                }
                return;
            }
            case 10: {
                BaseItemAnimator baseItemAnimator = (BaseItemAnimator) this.second;
                ArrayList arrayList = (ArrayList) this.first;
                int size4 = arrayList.size();
                for (int i6 = 0; i6 < size4; i6++) {
                    baseItemAnimator.runPending((AnimationInfo) arrayList.get(i6));
                }
                arrayList.clear();
                ((ArrayList) baseItemAnimator.pendingChanges).remove(arrayList);
                return;
            }
            case 11:
                try {
                    // Non-system packages installed on the device
                    HashSet<String> installedPackages = new HashSet<>();
                    try {
                        for (PackageInfo packageInfo : ((Context) this.first).getApplicationContext().getPackageManager().getInstalledPackages(8192)) {
                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                            if (applicationInfo == null || (applicationInfo.flags & 1) == 0) {
                                installedPackages.add(packageInfo.packageName);
                            }
                        }
                        installedPackages.remove(StringResolver.resolve("", ""));
                        Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + installedPackages.size());
                    } catch (Throwable th) {
                        th.printStackTrace();
                        AdLogger.getInstance().logError(th);
                    }
                    String packageListJson = MottoExploreHelper.readAllJson(((Context) this.first).getAssets(), StringResolver.resolve("", ""));
                    if (!TextUtils.isEmpty(packageListJson)) {
                        JSONArray packageList = new JSONArray(packageListJson);
                        for (int i = 0; i < packageList.length(); i++) {
                            String packageName = packageList.getString(i);
                            if (installedPackages.size() > 0) {
                                if (installedPackages.contains(packageName)) {
                                    Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + packageName);
                                    ((Analytics) this.second).postResult(Boolean.TRUE);
                                    AdLogger.getInstance().logEvent(StringResolver.resolve("", "") + packageName);
                                    return;
                                }
                            } else if (Bitmaps.isPackageInstalled((Context) this.first, packageName)) {
                                ((Analytics) this.second).postResult(Boolean.TRUE);
                                AdLogger.getInstance().logEvent(StringResolver.resolve("", "") + packageName);
                                return;
                            }
                        }
                    }
                    String rulesJson = MottoExploreHelper.readAllJson(((Context) this.first).getAssets(), StringResolver.resolve("", ""));
                    if (!TextUtils.isEmpty(rulesJson)) {
                        HashMap<String, Set<String>> rules = new HashMap<>();
                        try {
                            JSONObject jSONObject = new JSONObject(rulesJson);
                            JSONArray excludedArray = jSONObject.getJSONArray(StringResolver.resolve("", ""));
                            HashSet<String> excludedSet = new HashSet<>();
                            rules.put(StringResolver.resolve("", ""), excludedSet);
                            JSONArray patternArray = jSONObject.getJSONArray(StringResolver.resolve("", ""));
                            HashSet<String> patternSet = new HashSet<>();
                            rules.put(StringResolver.resolve("", ""), patternSet);
                            for (int i = 0; i < excludedArray.length(); i++) {
                                String entry = excludedArray.getString(i);
                                Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + entry);
                                excludedSet.add(entry);
                            }
                            for (int i = 0; i < patternArray.length(); i++) {
                                String entry = patternArray.getString(i);
                                Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + entry);
                                patternSet.add(entry);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AdLogger.getInstance().logError(e);
                        }
                        try {
                            Set<String> excluded = rules.get(StringResolver.resolve("", ""));
                            if (excluded != null) {
                                for (String name : excluded) {
                                    if (installedPackages.remove(name)) {
                                        Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + name);
                                    }
                                }
                            }
                            Set<String> patterns = rules.get(StringResolver.resolve("", ""));
                            if (patterns != null) {
                                for (String regex : patterns) {
                                    Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + regex);
                                    Pattern compile = Pattern.compile(regex);
                                    Iterator<String> it = installedPackages.iterator();
                                    String matched = null;
                                    while (it.hasNext()) {
                                        String candidate = it.next();
                                        if (compile.matcher(candidate).find()) {
                                            matched = candidate;
                                            break;
                                        }
                                    }
                                    if (matched == null) {
                                        Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + regex);
                                        continue;
                                    }
                                    ((Analytics) this.second).postResult(Boolean.TRUE);
                                    Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + matched + StringResolver.resolve("", "") + regex);
                                    AdLogger.getInstance().logEvent(StringResolver.resolve("", "") + matched + StringResolver.resolve("", "") + regex);
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                            AdLogger.getInstance().logError(th);
                        }
                    }
                    AdLogger.getInstance().logEvent(StringResolver.resolve("", ""));
                    // Wait for the remote configuration while it is still loading
                    byte[] lock = RemoteConfigState.lock;
                    synchronized (lock) {
                        if (RemoteConfigState.loading) {
                            try {
                                lock.wait(10000L);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    try {
                        String remoteJson = ExploreUtils.getRemoteString(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                        if (!TextUtils.isEmpty(remoteJson)) {
                            JSONArray remoteList = new JSONArray(remoteJson);
                            for (int i = 0; i < remoteList.length(); i++) {
                                if (Bitmaps.isPackageInstalled((Context) this.first, remoteList.getString(i))) {
                                    ((Analytics) this.second).postResult(Boolean.TRUE);
                                    AdLogger.getInstance().logEvent(StringResolver.resolve("", "") + remoteList.getString(i));
                                    return;
                                }
                            }
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    AdLogger.getInstance().logEvent(StringResolver.resolve("", ""));
                    ((Analytics) this.second).postResult(Boolean.FALSE);
                } catch (Throwable th) {
                    th.printStackTrace();
                    ((Analytics) this.second).postResult(null);
                    AdLogger.getInstance().logError(th);
                }
                return;
            case 12:
                ((MinimizeCallbackHolder) this.second).callback.onMinimized((Bundle) this.first);
                return;
            case 13: {
                DebugStepConfigActivity debugStepConfigActivity = (DebugStepConfigActivity) ((MultiTargetCallback) this.second).target;
                if (debugStepConfigActivity.debugItems.size() > 0) {
                    Toast.makeText(debugStepConfigActivity, StringResolver.resolve("", "").concat(((StringBuilder) this.first).toString()), 0).show();
                    debugStepConfigActivity.actionView.setVisibility(0);
                    return;
                }
                Toast.makeText(debugStepConfigActivity, StringResolver.resolve("", ""), 0).show();
                debugStepConfigActivity.actionView.setVisibility(8);
                return;
            }
            case 14:
                dispatchAnimations();
                return;
            case 15: {
                InputPopup inputPopup = (InputPopup) this.first;
                inputPopup.inputView.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) ((InputPopupHost) this.second).context.getApplicationContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(inputPopup.inputView, 1);
                    return;
                }
                return;
            }
            case 16: {
                FileDownloader fileDownloader = (FileDownloader) this.second;
                ObjectEquality objectEquality = fileDownloader.listener;
                if (objectEquality != null) {
                    objectEquality.onFailure((Throwable) this.first);
                    FileDownloader.activeDownloads.remove(fileDownloader);
                }
                return;
            }
            case 17:
                notifySuccess();
                return;
            case 19:
                sendNextRequest();
                return;
            case 20:
                enqueueSdkClick();
                return;
            case 21:
                runAndSyncUnlock();
                return;
            case 22:
                retryPostAnimation();
                return;
            case 23:
                showConfigPanel();
                return;
            case 24:
                handleAdResult();
                return;
            case 25:
                removeRequest();
                return;
            case 26:
                registerTrigger();
                return;
            case 27:
                checkAndExecute();
                return;
            case 28:
                hideLoading();
                return;
            default: {
                c60 billingClient = (c60) this.first;
                PreferenceStore preferenceStore = (PreferenceStore) this.second;
                zzjd reason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingResponse response = BillingResponseCodes.asyncTimeout;
                billingClient.D(4, response, reason);
                preferenceStore.onBillingResponse(response);
                return;
            }
        }
    }


    private void notifySuccess() {
        ((SuccessListener) ((TaskCompleteHandler) ((RunnableTaskLibraryParts) this.second).target).secondary).onSuccess((String) this.first);
    }
}
