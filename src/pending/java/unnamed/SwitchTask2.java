/*
 * Runs one of many unrelated background jobs from a single Runnable class, with the job chosen by
 * the integer kind stored at construction. Each constructor fills the same four Object slots in a
 * different order. Each branch of run casts those slots back to the types it expects, so what a
 * slot holds depends entirely on kind. The jobs cover home-screen widget redraws, menu and
 * window-inset callbacks, ad loading, cache-service reads, measurement uploads, default-parameter
 * storage, logging and a remote show call. Some branches build a further SwitchTask2 or
 * MeasurementTask and hand it to g0; case 13, for example, builds a kind 19 task that ends in
 * sendEventToService.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.adjust.sdk.InstallReferrer;
import com.adjust.sdk.InstallReferrerReadListener;
import com.adjust.sdk.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nonagon.signalgeneration.zzq;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbhh;
import com.google.android.gms.internal.ads.zzbho;
import com.google.android.gms.internal.ads.zzbhq;
import com.google.android.gms.internal.ads.zzbhr;
import com.google.android.gms.internal.ads.zzbht;
import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzbtd;
import com.google.android.gms.internal.ads.zzcaq;
import com.google.android.gms.internal.ads.zzcdj;
import com.google.android.gms.internal.ads.zzcdu;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.measurement.zzacb;
import com.google.android.gms.internal.measurement.zzadp;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.internal.measurement.zzhz;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzid;
import com.google.android.gms.internal.measurement.zzxp;
import com.google.android.gms.internal.measurement.zzxs;
import com.google.android.gms.internal.measurement.zzzf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgh;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzoq;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpj;
import com.google.android.gms.measurement.internal.zzpk;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzr;
import com.moloco.sdk.acm.db.MetricsDb_Impl;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget1;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget3;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget4;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetMedium;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetSmall;
import stepcounter.pedometer.stepstracker.receiver.AppWidgetsUpdateReceiver;

public final class SwitchTask2 implements Runnable {
    /**
     * Selects the branch of run. Values 0 to 23 have their own cases, and any other value,
     * negative ones included, falls to the default branch that calls the remote show method.
     */
    public final int kind;
    /**
     * The slots first, second, third and owner have no fixed type, and each case of run casts them
     * differently. A task built with a kind that does not match what was stored fails with
     * ClassCastException when it runs.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object owner;

    /**
     * Builds a kind 15 task: result goes to first, label to third, value to second and the
     * measurement object to owner. Case 15 later reads owner's b field to reach k().
     */
    public SwitchTask2(zzlj measurement, AtomicReference result, String label, String value) {
        this.kind = 15;
        this.first = result;
        this.third = label;
        this.second = value;
        // The null check runs after the other slots are set, but a null measurement still throws
        // NullPointerException out of the constructor, so no kind 15 task can exist without an
        // owner.
        Objects.requireNonNull(measurement);
        this.owner = measurement;
    }

    /**
     * Stores each argument into the slot of the same name, with kind supplied by the caller.
     */
    public SwitchTask2(Object first, Object second, Object third, Object owner, int kind, boolean marker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }

    /**
     * Takes owner first and a String for third. Case 13 uses this form, so the remote service
     * becomes owner, the event first, the origin third and the receiver second, which is exactly
     * what sendEventToService casts for kind 19.
     */
    public SwitchTask2(Object owner, Object first, String third, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Fills the same slots as the previous form, but with first leading and owner last. Callers
     * must order their arguments to match what their kind's branch casts.
     */
    public SwitchTask2(Object first, String third, Object second, Object owner, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.owner = owner;
    }

    public SwitchTask2(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 23. Owner must be a ServiceHolder whose service is a zzpg, first is the event
     * name, third the app id and second the event parameters.
     */
    public SwitchTask2(ServiceHolder owner, String third, String first, Bundle second) {
        this.kind = 23;
        this.third = third;
        this.first = first;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Kind 19 work: asks the connected binder for a bundled form of the event in first, with the
     * origin in third, then hands whatever came back to the receiver in second through H0.
     */
    private final void sendEventToService() {
        zzcs receiver = (zzcs) this.second;
        zznl service = (zznl) this.owner;
        // Stays null when the binder is absent or the remote call throws, so in those cases the
        // receiver is given null rather than bytes.
        byte[] bundled = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            zzgb binder = service.e;
            if (binder != null) {
                // Bytes come from l2 only while binder e is present, and f0 is called only after
                // that call returns.
                bundled = binder.l2((zzbh) this.first, (String) this.third);
                service.f0();
            } else {
                zzgu log = ((zzic) service.b).f;
                zzic.g(log);
                log.g.a("Discarding data. Failed to send event to service to bundle");
            }
        } catch (RemoteException ex) {
            zzgu log = ((zzic) service.b).f;
            zzic.g(log);
            log.g.b(ex, "Failed to send event to the service to bundle");
        } finally {
            // The receiver always gets an answer, even when bundling failed
            zzpp utils = ((zzic) service.b).i;
            zzic.e(utils);
            utils.H0(receiver, bundled);
        }
    }

    /**
     * Kind 20 work: passes the app info in third and the options in owner to the binder's U2,
     * along with a TriggerUrisCallback that holds the shared result reference.
     */
    private final void requestTriggerUris() {
        zznl service = (zznl) this.first;
        AtomicReference result = (AtomicReference) this.second;
        zzr appInfo = (zzr) this.third;
        Bundle options = (Bundle) this.owner;
        // Holding the result's monitor is required for the notifyAll below, because Java only
        // allows that call from the thread that owns the lock. Other threads synchronizing on the
        // same reference stay blocked until this block exits.
        synchronized (result) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                zzgb binder = service.e;
                if (binder != null) {
                    binder.U2(appInfo, options, new TriggerUrisCallback(service, result));
                    service.f0();
                    return;
                }
                zzgu log = ((zzic) service.b).f;
                zzic.g(log);
                log.g.a("Failed to request trigger URIs; not connected to service");
                return;
            } catch (RemoteException ex) {
                zzgu log = ((zzic) service.b).f;
                zzic.g(log);
                log.g.b(ex, "Failed to request trigger URIs; remote exception");
                // Wakes every thread waiting on the reference after the remote call failed.
                result.notifyAll();
                return;
            }
        }
    }

    /**
     * Kind 21 work, shaped like requestTriggerUris: sends the batch options in owner with an
     * UploadBatchesCallback around the shared result, and logs and wakes waiters on a remote
     * exception.
     */
    private final void requestUploadBatches() {
        zznl service = (zznl) this.first;
        AtomicReference result = (AtomicReference) this.second;
        zzr appInfo = (zzr) this.third;
        zzoo batchOptions = (zzoo) this.owner;
        synchronized (result) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                zzgb binder = service.e;
                if (binder != null) {
                    binder.o0(appInfo, batchOptions, new UploadBatchesCallback(service, result));
                    service.f0();
                    return;
                }
                zzgu log = ((zzic) service.b).f;
                zzic.g(log);
                log.g.a("[sgtm] Failed to get upload batches; not connected to service");
                return;
            } catch (RemoteException ex) {
                zzgu log = ((zzic) service.b).f;
                zzic.g(log);
                log.g.b(ex, "[sgtm] Failed to get upload batches; remote exception");
                result.notifyAll();
                return;
            }
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Only case 23 may overwrite this; every other branch leaves it at 0.
        long elapsedRealtime = 0L;
        switch (kind) {
            case 0: {
                // Case 0 redraws every placed home-screen widget of the five providers from values
                // carried in the intent's extras. It refreshes the static caches, counts widget
                // ids, then builds and pushes RemoteViews for each id.
                AppWidgetsUpdateReceiver receiver = (AppWidgetsUpdateReceiver) this.owner;
                Reference contextRef = (WeakReference) this.first;
                // The context is held weakly, so if it has already been collected the whole
                // refresh is skipped.
                if (contextRef.get() == null) {
                    return;
                }
                Context context = (Context) contextRef.get();
                Bundle extras = ((Intent) this.second).getExtras();
                int cached = BaseWidgetProvider.cachedVersion;
                // cachedVersion becomes 0 when bundle_key_steps is missing, and the other two
                // fields take their given defaults. An intent with no extras keeps the previous
                // cached values untouched.
                if (extras != null) {
                    try {
                        BaseWidgetProvider.cachedVersion = extras.getInt("bundle_key_steps");
                        BaseWidgetProvider.cachedModeId = extras.getInt("bundle_key_seconds", 0);
                        BaseWidgetProvider.cachedScale = extras.getDouble("bundle_key_calorie", 0.0);
                    } catch (NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                    }
                }
                // The component array is built once and shared through a static field, in the
                // fixed order widget 1, 3, 4, small, medium. Later runs reuse it.
                if (AppWidgetsUpdateReceiver.widgetComponents == null) {
                    AppWidgetsUpdateReceiver.widgetComponents = new ComponentName[5];
                    String packageName = context.getPackageName();
                    AppWidgetsUpdateReceiver.widgetComponents[0] = new ComponentName(packageName,
                            PedometerStepAppWidget1.class.getName());
                    AppWidgetsUpdateReceiver.widgetComponents[1] = new ComponentName(packageName,
                            PedometerStepAppWidget3.class.getName());
                    AppWidgetsUpdateReceiver.widgetComponents[2] = new ComponentName(packageName,
                            PedometerStepAppWidget4.class.getName());
                    AppWidgetsUpdateReceiver.widgetComponents[3] = new ComponentName(packageName,
                            PedometerStepAppWidgetSmall.class.getName());
                    AppWidgetsUpdateReceiver.widgetComponents[4] = new ComponentName(packageName,
                            PedometerStepAppWidgetMedium.class.getName());
                }
                ComponentName[] components = AppWidgetsUpdateReceiver.widgetComponents;
                int length = components.length;
                int index = 0;
                int widgetCount = 0;
                // Sums ids from the cache while every provider has an entry. For example, cached
                // arrays of lengths 2, 0 and 1 before a miss would add up to 3, and that sum is
                // then discarded by the reload below.
                while (index < length) {
                    ComponentName component = components[index];
                    int[] cachedIds = (int[]) BaseWidgetProvider.widgetCache.get(component.getClassName());
                    if (cachedIds != null) {
                        widgetCount += cachedIds.length;
                        index++;
                        continue;
                    }
                    // One provider is missing from the cache: reload the ids of all of them
                    if (receiver.appWidgetManager == null) {
                        receiver.appWidgetManager = AppWidgetManager.getInstance(context);
                    }
                    // Restarting at zero keeps the reload from counting twice the providers
                    // already summed in the cached pass.
                    widgetCount = 0;
                    for (ComponentName each : components) {
                        int[] appWidgetIds;
                        try {
                            appWidgetIds = receiver.appWidgetManager.getAppWidgetIds(each);
                        } catch (IllegalStateException illegalStateException) {
                            illegalStateException.printStackTrace();
                            CrashReporter.getInstance().log(context,
                                    "getAppWidgetIds IllegalStateException: " + illegalStateException.getMessage());
                            appWidgetIds = null;
                        }
                        // A provider whose lookup threw is stored as null, so the next run finds
                        // it missing again and repeats the full reload.
                        BaseWidgetProvider.widgetCache.put(each.getClassName(), appWidgetIds);
                        if (appWidgetIds != null) {
                            widgetCount += appWidgetIds.length;
                        }
                    }
                    break;
                }
                // With no widgets placed, the manager is not fetched and no config refresh or
                // drawing happens.
                if (widgetCount > 0) {
                    if (receiver.appWidgetManager == null) {
                        receiver.appWidgetManager = AppWidgetManager.getInstance(context);
                    }
                    BaseWidgetProvider.refreshCachedConfig(context);
                }
                // The reference is checked again because the context can be collected between the
                // counting pass and drawing.
                if (widgetCount > 0 && contextRef.get() != null) {
                    Context widgetContext = (Context) contextRef.get();
                    if (receiver.appWidgetManager == null) {
                        receiver.appWidgetManager = AppWidgetManager.getInstance(widgetContext);
                    }
                    for (ComponentName component : components) {
                        String className = component.getClassName();
                        int[] ids = (int[]) BaseWidgetProvider.widgetCache.get(className);
                        if (ids == null) {
                            continue;
                        }
                        for (int widgetId : ids) {
                            AppWidgetManager manager = receiver.appWidgetManager;
                            // The intent action chosen by the caller decides the medium widget's
                            // refresh source below.
                            String action = (String) this.third;
                            Bundle appWidgetOptions = manager.getAppWidgetOptions(widgetId);
                            // Ids with no options bundle are skipped rather than drawn at a
                            // guessed size.
                            if (appWidgetOptions == null) {
                                continue;
                            }
                            int minWidth = appWidgetOptions.getInt("appWidgetMinWidth");
                            int minHeight = appWidgetOptions.getInt("appWidgetMinHeight");
                            int maxWidth = appWidgetOptions.getInt("appWidgetMaxWidth");
                            int maxHeight = appWidgetOptions.getInt("appWidgetMaxHeight");
                            // Fall back to default sizes when the options report none
                            if (minWidth <= 0 || minHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
                                // Tracing the fallback: the small widget gets 140 by 140, the
                                // medium one 303 wide by 140 high, and every other provider 148
                                // wide by 74 high. In each case max equals min.
                                boolean isSmall = PedometerStepAppWidgetSmall.class.getName().equals(className);
                                minHeight = 140;
                                if (isSmall) {
                                    minWidth = 140;
                                    minHeight = 140;
                                    maxWidth = 140;
                                    maxHeight = 140;
                                } else {
                                    if (PedometerStepAppWidgetMedium.class.getName().equals(className)) {
                                        minWidth = 303;
                                    } else {
                                        minHeight = 74;
                                        minWidth = 148;
                                    }
                                    maxWidth = minWidth;
                                    maxHeight = minHeight;
                                }
                            }
                            RemoteViews views;
                            // Each provider class maps to its own builder. Widgets 1 and 3 share
                            // renderWidgetText with a text tag and an index, and only widget 1
                            // also sets its steps image.
                            if (PedometerStepAppWidget1.class.getName().equals(className)) {
                                int style = PedometerStepAppWidget1.layoutVersion;
                                views = new RemoteViews(widgetContext.getPackageName(), R.layout.aab_widget_1);
                                BaseWidgetProvider.renderWidgetText(widgetContext, "old_icon", views,
                                        minWidth, minHeight, maxWidth, maxHeight, 1);
                                views.setImageViewResource(R.id.aab_iv_steps, R.drawable.aab_widget_1);
                            } else if (PedometerStepAppWidget3.class.getName().equals(className)) {
                                int style = PedometerStepAppWidget3.layoutVersion;
                                views = new RemoteViews(widgetContext.getPackageName(), R.layout.aab_widget_3);
                                BaseWidgetProvider.renderWidgetText(widgetContext, "old_num", views,
                                        minWidth, minHeight, maxWidth, maxHeight, 3);
                            } else if (PedometerStepAppWidget4.class.getName().equals(className)) {
                                views = PedometerStepAppWidget4.buildRemoteViews(widgetContext, minWidth, minHeight,
                                        maxWidth, maxHeight);
                            } else if (PedometerStepAppWidgetSmall.class.getName().equals(className)) {
                                BaseWidgetProvider.updateLocale(widgetContext);
                                views = PedometerStepAppWidgetSmall.buildRemoteViews(widgetContext, maxWidth, maxHeight,
                                        false);
                                // Records when the small widget last updated the locale, so the
                                // medium branch can skip repeating it.
                                AppWidgetsUpdateReceiver.lastSmallRefreshMillis = System.currentTimeMillis();
                            } else if (PedometerStepAppWidgetMedium.class.getName().equals(className)) {
                                // Small precedes medium in the array, so a medium widget drawn
                                // within 100 ms of a small one relies on the locale update made
                                // there.
                                if (System.currentTimeMillis() - AppWidgetsUpdateReceiver.lastSmallRefreshMillis > 100L) {
                                    BaseWidgetProvider.updateLocale(widgetContext);
                                }
                                // The status broadcast action selects from_today_refresh; any
                                // other action selects from_week_refresh.
                                views = PedometerStepAppWidgetMedium.buildRemoteViews(widgetContext, maxWidth, maxHeight,
                                        action.equals("stepcounter.pedometer.stepstracker.BROADCAST_STATUS")
                                                ? "from_today_refresh" : "from_week_refresh", false);
                            } else {
                                views = null;
                            }
                            if (views == null) {
                                continue;
                            }
                            // A failed push for one id is logged, and the loop goes on to the
                            // remaining ids.
                            try {
                                manager.updateAppWidget(widgetId, views);
                            } catch (IllegalArgumentException illegalArgumentException) {
                                Log.e("WidgetUpdate", "Widget update failed: likely Bitmap too large",
                                        illegalArgumentException);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                // Case 1 closes the following popup menu, if any, while the popup's
                // closingImmediately flag is true, and resets the flag before acting on the item.
                CascadingPopup popup = (CascadingPopup) ((PopupHoverListener) this.owner).popup;
                MenuImpl item = (MenuImpl) this.second;
                PopupMenuInfo nextInfo = (PopupMenuInfo) this.first;
                if (nextInfo != null) {
                    popup.closingImmediately = true;
                    nextInfo.menu.close(false);
                    popup.closingImmediately = false;
                }
                // Only an enabled item with a submenu triggers performItemAction; for other items
                // the task ends after the close.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuWrapper) this.third).performItemAction(item, null, 4);
                }
                return;
            }
            case 2: {
                // Case 2 invokes the stored method reflectively through invokeI, with target first
                // and arguments third. Any Throwable is turned into a text holding its message and
                // class name and passed to the listener's onFail instead of propagating.
                InstallReferrer referrer = (InstallReferrer) this.owner;
                try {
                    referrer.invokeI(this.first, (Method) this.second, (Object[]) this.third);
                } catch (Throwable throwable) {
                    Object[] objectArray = new Object[2];
                    InstallReferrerReadListener listener = referrer.referrerCallback;
                    objectArray[0] = throwable.getMessage();
                    objectArray[1] = throwable.getClass().getCanonicalName();
                    listener.onFail(Util.formatString("invoke error (%s) thrown by (%s)", objectArray));
                }
                return;
            }
            case 3: {
                // Case 3 runs a SuspendTask to completion with runBlocking on the task context
                // minus the VARIANT_1 key. Anything thrown cancels the continuation with that
                // throwable.
                Callback3 continuation = (Callback3) this.second;
                try {
                    SectionPayloadReader.runBlocking(((TaskContext) this.first).minusKey(AdapterHub.VARIANT_1),
                            new SuspendTask((MetricsDb_Impl) this.third, continuation,
                                    (SuspendCaseLambda) this.owner, null, 15));
                } catch (Throwable throwable) {
                    continuation.cancel(throwable);
                }
                return;
            }
            case 4:
                // Case 4 dispatches the end of the insets animation for the view before starting
                // the animator in owner, so the end call comes first.
                WindowInsetsAnimationHelper.dispatchEnd((View) this.first, (InsetsAnimationController) this.second,
                        (DeferredInsets) this.third);
                ((ValueAnimator) this.owner).start();
                return;
            case 5: {
                // Cases 5, 6, 8, 9 and 11 share one shape: context in first, ad unit id in third,
                // request in second and callback in owner. Each starts a load through an internal
                // Google Mobile Ads class and reports an IllegalStateException under a label
                // naming the ad type rather than throwing it.
                AppOpenAd.AppOpenAdLoadCallback callback = (AppOpenAd.AppOpenAdLoadCallback) this.owner;
                AdRequest request = (AdRequest) this.second;
                Context context = (Context) this.first;
                String adUnitId = (String) this.third;
                try {
                    new zzbhh(context, adUnitId, request.a, callback).a();
                } catch (IllegalStateException illegalStateException) {
                    zzcaq.c(context).a("AppOpenAd.load", illegalStateException);
                }
                return;
            }
            case 6: {
                InterstitialAdLoadCallback callback = (InterstitialAdLoadCallback) this.owner;
                AdRequest request = (AdRequest) this.second;
                Context context = (Context) this.first;
                String adUnitId = (String) this.third;
                try {
                    new zzbtd(context, adUnitId).h(request.a, callback);
                } catch (IllegalStateException illegalStateException) {
                    zzcaq.c(context).a("InterstitialAd.load", illegalStateException);
                }
                return;
            }
            case 7: {
                // Case 7 starts the intent built from the name, map and extra with request code 0,
                // so any result returns to the activity in first tagged 0.
                String name = (String) this.third;
                String extra = (String) this.second;
                ((Activity) this.first).startActivityForResult(
                        MottoExploreHelper.buildPlayStoreIntent(name, (HashMap) this.owner, extra), 0);
                return;
            }
            case 8: {
                AdManagerInterstitialLoadCallback callback = (AdManagerInterstitialLoadCallback) this.owner;
                // The request is held as an AdManagerAdRequest but is used only through its a
                // field, like the other load cases.
                AdRequest request = (AdManagerAdRequest) this.second;
                Context context = (Context) this.first;
                String adUnitId = (String) this.third;
                try {
                    new zzbtd(context, adUnitId).h(request.a, callback);
                } catch (IllegalStateException illegalStateException) {
                    zzcaq.c(context).a("AdManagerInterstitialAd.load", illegalStateException);
                }
                return;
            }
            case 9: {
                // This branch reports load failures under the RewardedInterstitialAd.load label.
                RewardedAdLoadCallback2 callback = (RewardedAdLoadCallback2) this.owner;
                AdRequest request = (AdRequest) this.second;
                Context context = (Context) this.first;
                String adUnitId = (String) this.third;
                try {
                    new zzcdu(context, adUnitId).d(request.a, callback);
                } catch (IllegalStateException illegalStateException) {
                    zzcaq.c(context).a("RewardedInterstitialAd.load", illegalStateException);
                }
                return;
            }
            case 10: {
                // Case 10 fetches a cache entry over a binder, checks that it yields at least one
                // byte, and completes the future with a zzbid wrapping the stream and the entry's
                // flags. The no-contents path and the caught IOException or RemoteException path
                // both fail the future and release the request's connection.
                zzcgo future = (CacheEntryFuture) this.owner;
                zzbhq client = (zzbhq) this.second;
                CacheServiceRequest request = (CacheServiceRequest) this.first;
                Exception failure;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    zzbeu service = (zzbht) client.C();
                    // L() picks the transaction code sent to d0: 2 when true and 1 when false.
                    // Both replies are read the same way and recycled.
                    boolean useSecondCall = client.L();
                    zzbhr entryRequest = (zzbhr) this.third;
                    zzbho entry;
                    if (useSecondCall) {
                        Parcel parcel = service.A();
                        zzbew.c(parcel, entryRequest);
                        Parcel reply = service.d0(parcel, 2);
                        entry = (zzbho) zzbew.b(reply, zzbho.CREATOR);
                        reply.recycle();
                    } else {
                        Parcel parcel = service.A();
                        zzbew.c(parcel, entryRequest);
                        Parcel reply = service.d0(parcel, 1);
                        entry = (zzbho) zzbew.b(reply, zzbho.CREATOR);
                        reply.recycle();
                    }
                    // An entry whose zza() is false fails the future without opening a stream.
                    if (!entry.zza()) {
                        future.b(new RuntimeException("No entry contents."));
                        request.connection.release();
                        return;
                    }
                    CacheEntryStream stream = new CacheEntryStream(request, entry.S0());
                    // Reading one byte first proves the stream has data. A -1 means end of stream
                    // and is turned into an IOException that the catch below reports.
                    int read = stream.read();
                    if (read == -1) {
                        throw new IOException("Unable to read from cache.");
                    }
                    // Pushing the byte back leaves the stream at its start for whoever reads the
                    // zzbid.
                    stream.unread(read);
                    boolean firstFlag;
                    // Fields b and d are read under the entry's lock, while zzg and zze are called
                    // outside it.
                    synchronized (entry) {
                        firstFlag = entry.b;
                    }
                    boolean secondFlag = entry.zzg();
                    long entryValue;
                    synchronized (entry) {
                        entryValue = entry.d;
                    }
                    boolean thirdFlag = entry.zze();
                    future.a(new zzbid(stream, firstFlag, secondFlag, entryValue, thirdFlag));
                    return;
                } catch (IOException | RemoteException exception) {
                    failure = exception;
                }
                int loggerState = zze.b;
                zzo.d("Unable to obtain a cache service instance.", failure);
                future.b(failure);
                request.connection.release();
                return;
            }
            case 11: {
                RewardedAdLoadCallback callback = (RewardedAdLoadCallback) this.owner;
                AdRequest request = (AdRequest) this.second;
                Context context = (Context) this.first;
                String adUnitId = (String) this.third;
                try {
                    new zzcdj(context, adUnitId).g(request.a, callback);
                } catch (IllegalStateException illegalStateException) {
                    zzcaq.c(context).a("RewardedAd.load", illegalStateException);
                }
                return;
            }
            case 12: {
                // Case 12 collects queued upload batches for the app id, drops those still
                // waiting, stamps each remaining entry with the current time, and returns them all
                // to the callback in a zzoq.
                zzjd handler = (zzjd) this.first;
                String appId = (String) this.third;
                zzoo batchOptions = (zzoo) this.second;
                zzgh callback = (zzgh) this.owner;
                zzpg service = handler.a;
                service.V();
                service.v().R();
                service.l0();
                EventStore store = service.c;
                zzpg.T(store);
                // The query limit comes from the zzfy.B setting, read with a null argument.
                List batches = store.queryUploadBatches(appId, batchOptions, (Integer) zzfy.B.a(null));
                ArrayList uploads = new ArrayList<>();
                for (zzpj batch : (List<zzpj>) batches) {
                    String url = batch.c;
                    long lastUploadMillis = batch.h;
                    long rowId = batch.a;
                    // Batches for which p(appId, url) is false are skipped and logged by row id
                    // and url.
                    if (!service.p(appId, url)) {
                        service.m().o.d("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId,
                                rowId, batch.c);
                        continue;
                    }
                    // A batch never retried is sent at once, and one retried more often than
                    // zzfy.z allows is skipped here.
                    int retries = batch.i;
                    if (retries > 0) {
                        if (retries > ((Integer) zzfy.z.a(null)).intValue()) {
                            service.m().o.d("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis",
                                    appId, rowId, lastUploadMillis);
                            continue;
                        }
                        // Exponential backoff, capped by the configured maximum
                        long baseDelay = (Long) zzfy.x.a(null);
                        retries--;
                        // With a base of 1000 and retries 3, the decrement leaves 2 and the shift
                        // gives 1000 × 4 = 4000. The batch then waits until 4000 after its last
                        // upload, unless zzfy.y sets a lower cap.
                        long delay = Math.min(baseDelay * (1L << retries), ((Long) zzfy.y.a(null)).longValue());
                        ((DefaultClock) service.q()).getClass();
                        if (System.currentTimeMillis() < delay + lastUploadMillis) {
                            service.m().o.d("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis",
                                    appId, rowId, lastUploadMillis);
                            continue;
                        }
                    }
                    // The batch's map entries become string extras of the upload's header Bundle.
                    Bundle headers = new Bundle();
                    for (Map.Entry entry : (Set<Map.Entry>) batch.d.entrySet()) {
                        headers.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                    long batchId = batch.a;
                    zzacb payload = batch.b;
                    String batchUrl = batch.c;
                    zzls uploadType = batch.e;
                    long creationTime = batch.g;
                    zzom upload = new zzom(batchId, payload.h(), batchUrl, headers, uploadType.a, creationTime, "");
                    try {
                        zzadp batchBuilder = (zzhz) zzpk.D0(zzib.F(), upload.b);
                        // Each entry in the parsed batch is rebuilt with the current clock reading
                        // passed to p0, then put back at the same index through H.
                        for (int i = 0; i < ((zzib) batchBuilder.b).z(); i++) {
                            zzadp bundleBuilder = (com.google.android.gms.internal.measurement.zzic) ((zzib) batchBuilder.b)
                                    .A(i).q();
                            ((DefaultClock) service.q()).getClass();
                            long currentTimeMillis = System.currentTimeMillis();
                            bundleBuilder.j();
                            ((zzid) bundleBuilder.b).p0(currentTimeMillis);
                            batchBuilder.j();
                            ((zzib) batchBuilder.b).H(i, (zzid) bundleBuilder.l());
                        }
                        // The rebuilt batch's bytes replace the payload that the zzom was created
                        // with.
                        upload.b = ((zzib) batchBuilder.l()).h();
                        // Only at verbose log level, 2, is t0's form of the batch stored into
                        // upload.g.
                        if (Log.isLoggable(service.m().b0(), 2)) {
                            zzpk serializer = service.g;
                            zzpg.T(serializer);
                            upload.g = serializer.t0((zzib) batchBuilder.l());
                        }
                    } catch (zzaeh parseException) {
                        // A batch that cannot be parsed is left out, while the loop continues with
                        // the others.
                        service.m().j.b(appId, "Failed to parse queued batch. appId");
                        continue;
                    }
                    uploads.add(upload);
                }
                // The callback is called even when every batch was skipped, in which case it gets
                // an empty list.
                zzoq response = new zzoq(uploads);
                try {
                    callback.I4(response);
                    service.m().o.c(appId, uploads.size(), "[sgtm] Sending queued upload batches to client. appId, count");
                } catch (RemoteException remoteException) {
                    service.m().g.c(appId, remoteException, "[sgtm] Failed to return upload batches for app");
                }
                return;
            }
            case 13: {
                // Case 13 checks the Google Play services version before bundling. When the check
                // fails, the receiver gets an empty byte array at once; otherwise a kind 19 task
                // is handed to g0 to run sendEventToService.
                zznl service = ((AppMeasurementDynamiteService) this.owner).a.k();
                zzcs receiver = (zzcs) this.first;
                zzbh event = (zzbh) this.second;
                String origin = (String) this.third;
                service.R();
                service.S();
                zzic measurement = (zzic) service.b;
                ServiceComponent utils = measurement.i;
                zzic.e(utils);
                zzic utilsOwner = (zzic) utils.b;
                // 12451000: minimum Google Play services version needed for bundling
                if (GoogleApiAvailabilityLight.b.c(12451000, utilsOwner.a) != 0) {
                    zzgu log = measurement.f;
                    zzic.g(log);
                    log.j.a("Not bundling data. Service unavailable or out of date");
                    zzpp receiverUtils = measurement.i;
                    zzic.e(receiverUtils);
                    receiverUtils.H0(receiver, new byte[0]);
                } else {
                    service.g0(new SwitchTask2(service, event, origin, receiver, 19));
                }
                return;
            }
            case 14: {
                zzjd handler = (zzjd) this.first;
                Bundle params = (Bundle) this.second;
                String appId = (String) this.third;
                zzr appInfo = (zzr) this.owner;
                // Case 14 stores default event parameters for the app id. An empty bundle deletes
                // the stored row, while a non-empty one is serialized and saved, after which older
                // events may be backfilled.
                boolean empty = params.isEmpty();
                zzpg service = handler.a;
                if (empty) {
                    EventStore store = service.c;
                    zzpg.T(store);
                    store.R();
                    store.S();
                    try {
                        store.getWritableDb().execSQL("delete from default_event_params where app_id=?",
                                new String[]{appId});
                    } catch (SQLiteException sQLiteException) {
                        zzgu log = ((zzic) store.b).f;
                        zzic.g(log);
                        log.g.b(sQLiteException, "Error clearing default event params");
                    }
                } else {
                    EventStore store = service.c;
                    zzpg.T(store);
                    zzic measurement = (zzic) store.b;
                    store.R();
                    store.S();
                    zzic storeOwner = (zzic) store.b;
                    // The parameters are wrapped in a zzbc with the string dep and zero numbers so
                    // the serializer's s0 can turn them into bytes.
                    zzbc defaultParams = new zzbc(storeOwner, "", appId, "dep", 0L, 0L, 0L, params);
                    zzpk serializer = store.c.g;
                    zzpg.T(serializer);
                    byte[] data = serializer.s0(defaultParams).h();
                    zzgu log = measurement.f;
                    zzic.g(log);
                    log.o.c(appId, data.length, "Saving default event parameters, appId, data size");
                    ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", data);
                    try {
                        // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                        // clashes with a constraint is replaced instead of rejected. A return of
                        // -1 means the insert failed.
                        if (store.getWritableDb().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                            zzic.g(log);
                            log.g.b(zzgu.Z(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException sQLiteException) {
                        zzic.g(log);
                        log.g.c(zzgu.Z(appId), sQLiteException, "Error storing default event parameters. appId");
                    }
                    EventStore countStore = service.c;
                    zzpg.T(countStore);
                    String[] args = new String[2];
                    args[0] = appId;
                    long timestamp = appInfo.D;
                    try {
                        // In the queries below, '!_%' with escape '!' matches names starting with
                        // a literal underscore, because an unescaped _ in LIKE matches any single
                        // character.
                        args[1] = String.valueOf(timestamp);
                        // Backfill only when every event since the timestamp is an internal one
                        if (countStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;",
                                args, 0L) > 0L
                                || countStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;",
                                new String[]{appId, String.valueOf(timestamp)}, 0L) <= 0L) {
                            // Returns when any non-underscore event exists since the timestamp, or
                            // when no underscore event does. For example, two _-prefixed events
                            // and nothing else since the timestamp pass both checks and lead to
                            // the backfill.
                            return;
                        }
                    } catch (SQLiteException sQLiteException) {
                        zzgu countLog = ((zzic) countStore.b).f;
                        zzic.g(countLog);
                        countLog.g.b(sQLiteException, "Error checking backfill conditions");
                        // A query error is logged, and the backfill is not attempted.
                        return;
                    }
                    EventStore backfillStore = service.c;
                    zzpg.T(backfillStore);
                    backfillStore.backfillDefaultParams(appId, timestamp, null, params);
                }
                return;
            }
            case 15: {
                // Case 15 calls R and S, reads the app info through i0(false), and hands g0 a
                // MeasurementTask with the shared result, label and value.
                String label = (String) this.third;
                String value = (String) this.second;
                zznl service = ((zzic) ((zzlj) this.owner).b).k();
                AtomicReference result = (AtomicReference) this.first;
                service.R();
                service.S();
                zzr appInfo = service.i0(false);
                service.g0(new MeasurementTask(service, result, label, value, appInfo));
                return;
            }
            case 16: {
                // Case 16 unregisters the direct boot receiver only while the registration is in
                // its direct boot state. The compareAndSet lets only the first task sharing the
                // flag do it.
                AbstractRegistration registration = (ReceiverRegistration) this.first;
                AtomicBoolean unregistered = (AtomicBoolean) this.second;
                Context context = (Context) this.third;
                DirectBootReceiver directBootReceiver = (DirectBootReceiver) this.owner;
                if (registration.state instanceof DirectBootState && unregistered.compareAndSet(false, true)) {
                    try {
                        context.unregisterReceiver(directBootReceiver);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        // Unregistering a receiver that is not registered makes unregisterReceiver
                        // throw IllegalArgumentException, which is logged rather than rethrown.
                        Log.w("DirectBootUtils", "Failed to unregister receiver", illegalArgumentException);
                    }
                }
                return;
            }
            case 17: {
                // Case 17 logs the message in third, with arguments in owner and the throwable in
                // second, at the level in first. The LogEventBus listener is told whether the
                // level is loggable before the record is built.
                zzxs logger = LoggerHolder.logger;
                Level level = (Level) this.first;
                zzzf backend = logger.a;
                // When the level is not loggable, the shared zzxs.b context is used instead of a
                // new ActiveLogContext.
                boolean loggable = backend.b(level);
                String loggerName = backend.a();
                LogEventBus.instance.listener().onLog(loggerName, level, loggable);
                ((zzxp) ((zzxp) (!loggable ? zzxs.b : new ActiveLogContext(logger, level))
                        .b((Throwable) this.second)).zzn())
                        .a((String) this.third, (Object[]) this.owner);
                return;
            }
            case 18: {
                // Case 18 mirrors case 15, but passes MeasurementTask the receiver from first and
                // kind 8 instead of a result reference.
                zznl service = ((AppMeasurementDynamiteService) this.owner).a.k();
                zzcs receiver = (zzcs) this.first;
                String label = (String) this.third;
                String value = (String) this.second;
                service.R();
                service.S();
                zzr appInfo = service.i0(false);
                service.g0(new MeasurementTask(service, label, value, appInfo, receiver, 8));
                return;
            }
            case 19:
                this.sendEventToService();
                return;
            case 20:
                this.requestTriggerUris();
                return;
            case 21:
                this.requestUploadBatches();
                return;
            case 22: {
                // Case 22 passes the same event to d twice: first with the to queue and tag to,
                // then with the of queue and tag of.
                zzq signals = (zzq) this.first;
                zzeae event = (zzeae) this.second;
                ArrayDeque toQueue = (ArrayDeque) this.third;
                ArrayDeque ofQueue = (ArrayDeque) this.owner;
                signals.d(event, toQueue, "to");
                signals.d(event, ofQueue, "of");
                return;
            }
            case 23: {
                // Case 23 builds an event named first, with origin auto and the parameters in
                // second, then passes it to c with the app id from third.
                zzpg service = (zzpg) ((ServiceHolder) this.owner).service;
                zzpp utils = service.k0();
                ((DefaultClock) service.q()).getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // The elapsed-realtime value stays 0 unless d0 returns true for zzfy.e1, in which
                // case SystemClock is read.
                if (service.e0().d0(null, zzfy.e1)) {
                    ((DefaultClock) service.q()).getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                }
                Bundle params = (Bundle) this.second;
                String eventName = (String) this.first;
                String appId = (String) this.third;
                zzbh event = utils.y0(eventName, params, "auto", currentTimeMillis, elapsedRealtime, false);
                Preconditions.i(event);
                service.c(event, appId);
                return;
            }
            default: {
                // The default branch asks the bound HsdpService, if present, to show the name and
                // value with extras for this app's package, passing the client's callback. A dead
                // or failing binder is only logged.
                HsdpClientImpl client = (HsdpClientImpl) this.first;
                String name = (String) this.third;
                String value = (String) this.second;
                Bundle extras = (Bundle) this.owner;
                try {
                    if (false) {
                        throw (DeadObjectException) null;
                    }
                    HsdpService hsdpService = (HsdpService) (IInterface) client.connection.service;
                    // When there is no service object, nothing is sent and nothing is logged.
                    if (hsdpService != null) {
                        String packageName = client.context.getPackageName();
                        HsdpCallback callback = client.callback;
                        ((HsdpServiceProxy) hsdpService).show(packageName, name, value, extras, callback);
                    }
                } catch (DeadObjectException deadObjectException) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", deadObjectException);
                } catch (RemoteException remoteException) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.show", remoteException);
                }
                return;
            }
        }
    }
}
