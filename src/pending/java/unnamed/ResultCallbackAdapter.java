/*
 * Serves as one adapter object for many unrelated callback interfaces. Each constructor decides
 * which objects go into target and payload and, for some constructors, which kind code is set. zzb
 * and i switch on kind to pick a success or failure path. Every other callback method ignores kind
 * and casts target and payload straight to the types it expects, so an instance only works for the
 * callbacks whose casts match what it was built with; a mismatch shows up as a ClassCastException
 * at call time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzbo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzbiz;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbwa;
import com.google.android.gms.internal.ads.zzbwv;
import com.google.android.gms.internal.ads.zzcdq;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzcza;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdvv;
import com.google.android.gms.internal.ads.zzele;
import com.google.android.gms.internal.ads.zzelg;
import com.google.android.gms.internal.ads.zzeml;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzfpi;
import com.google.android.gms.internal.ads.zzfpo;
import com.google.android.gms.internal.ads.zzfqw;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.firebase_auth_api.zzaaa;
import com.google.android.gms.internal.firebase_auth_api.zzaad;
import com.google.android.gms.internal.firebase_auth_api.zzadx;
import com.google.android.gms.internal.firebase_auth_api.zzael;
import com.google.android.gms.internal.firebase_auth_api.zzafd;
import com.google.android.gms.internal.firebase_auth_api.zzagi;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.Objects;

public final class ResultCallbackAdapter implements zzafd, zzaun, BillingListener, MediationAdLoadCallback, zzhcv, zzfpi, zzfpo, Continuation, ValueProvider {
    /**
     * Selects the branch taken in zzb and i; any value not listed there reaches the default cases.
     */
    public final int kind;
    public Object target;
    public Object payload;

    /**
     * The second argument goes to payload and the third to target, the opposite of the argument
     * order in the four-argument constructor.
     */
    public ResultCallbackAdapter(int n, Object obj, Object ctx) {
        this.kind = n;
        this.target=ctx;
        this.payload=obj;
    }

    public ResultCallbackAdapter(Object owner, Object ctx, boolean flag, int n) {
        this.kind = n;
        this.target=owner;
        this.payload=ctx;
    }

    public ResultCallbackAdapter(Object obj, int n) {
        this.kind = n;
        this.payload=obj;
    }

    /**
     * Starts with target null; zza_8 fills it on first use with a directory derived from this
     * Context.
     */
    public ResultCallbackAdapter(Context context) {
        kind =2;
        this.payload=context;
        target =null;
    }

    /**
     * parent is only checked for null and then dropped. The name and handler are what the kind-8
     * branch of zzb passes on.
     */
    public ResultCallbackAdapter(zzdvv parent, String name, zzbqh handler) {
        kind =8;
        this.target = name;
        this.payload = handler;
        Objects.requireNonNull(parent);
    }

    /**
     * owner is not kept; kind 5 calls the success and failure callbacks in zzb and i.
     */
    public ResultCallbackAdapter(zzcgv owner, zzcgs successCallback, zzcgq failureCallback) {
        this.kind = 5;
        this.target = successCallback;
        this.payload = failureCallback;
    }

    /**
     * The component is null-checked before it is stored, and both kind-6 branches schedule work on
     * it.
     */
    public ResultCallbackAdapter(zzcza component, IntentDispatcher intentDispatcher) {
        kind =6;
        this.target = intentDispatcher;
        Objects.requireNonNull(component);
        this.payload = component;
    }

    /**
     * Both fields stay null and kind is 12, so zzb does nothing and i falls to its default branch.
     */
    public ResultCallbackAdapter() {
        kind =12;
    }

    private final void ignoreFailure(Throwable th) {}

    private final void ignoreResult(Object obj) {}

    @Override
    public final void zza(String str) {
        zzadx callback = (zzadx) target;
        Status status = Dimension.toStatus(str);
        callback.t(status);
    }

    @Override
    public final void o(zzael result) {
        zzadx callback = (zzadx) target;
        zzagi response = (zzagi) result;
        // TextUtils.isEmpty treats null and the empty string alike, so a response with a non-empty
        // f is reported through j and never turned into a request.
        if (!TextUtils.isEmpty(response.f)) {
            callback.j(new zzaaa(response.f,response.e,null));
            return;
        }
        // Otherwise a new zzahd is built from b, a and d, and payload's b method receives it along
        // with the callback and this adapter.
        zzahd request = new zzahd(response.b,response.a,Long.valueOf(response.d));
        ((zzaad)payload).b(request,null,null,response.c,null, callback,this);
    }

    @Override
    public final File zza_8() {
        // The File is created once and kept in target, so later calls return the same object
        // without touching the Context again.
        if (((File)target) ==null){
            File file = new File(((Context)payload).getCacheDir(),"volley");
            target = file;
        }
        return (File)target;
    }

    @Override
    public final Object zza_5() {
        LazyProvider provider = (LazyProvider) target;
        Context context = ((ContextModule) provider.value).context;
        // A fresh dependency is pulled from payload on each call, so every call returns a new
        // ContextService.
        Object dependency = ((ValueProvider) payload).zza_5();
        return new ContextService(context, (ServiceDependency) dependency);
    }

    @Override
    public final void zzb(Object obj) {
        switch (kind) {
            // Kind 5 forwards the result unchanged to the success callback in target.
            case 5:
                ((zzcgs) target).zza(obj);
                return;
            case 6: {
                zzcza component = (zzcza) payload;
                zzcyl loaded = (zzcyl) obj;
                component.getClass();
                // The task on the component is queued on the zzcgj.f executor before the result
                // reaches the dispatcher. The failure path in i queues the same task, so it runs
                // whichever way the load ends.
                zzcgj.f.execute(new IndexedTask(component, 12));
                ((IntentDispatcher) target).zzb(loaded);
                return;
            }
            case 7:
                ((zzdqm) payload).m((View) target, (zzeml) obj);
                return;
            case 8:
                ((zzclm) obj).j0((String) target, (zzbqh) payload);
                return;
            default:
                return;
        }
    }

    @Override
    public final void i(Throwable th) {
        switch (kind) {
            case 5:
                ((zzcgq) payload).zza_6();
                return;
            case 6: {
                zzcza component = (zzcza) payload;
                component.getClass();
                zzcgj.f.execute(new IndexedTask(component, 12));
                ((IntentDispatcher) target).i(th);
                return;
            }
            case 7: {
                zzbiz flag = zzbjg.p6;
                // Kind 7 only logs, and only when the flag read through zzba.e.c is true.
                if ((Boolean) zzba.e.c.a(flag)) {
                    zzt.C.h.e("omid native display exp", th);
                }
                return;
            }
            case 8:
                break;
            default: {
                // Any other kind expects payload to be a zzfqw and target to be a zzfrg. The
                // Throwable and false are set on the request before it is handed to target.
                zzfqw request = (zzfqw) payload;
                request.a(th);
                request.x(false);
                ((zzfrg) target).a(request);
                break;
            }
        }
    }

    @Override
    public final void b(AdError adError) {
        try {
            // Keeps the RemoteException handler reachable for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            String canonicalName = ((zzbwv) payload).a.getClass().getCanonicalName();
            int code = adError.a();
            String message = adError.b;
            String domain = adError.c;
            // Sizes the builder exactly: 41, 17 and 16 are the lengths of the three literal
            // fragments. String.valueOf turns a null message or domain into the four-character
            // text null, which matches what append writes.
            int length = String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
                    + String.valueOf(message).length() + 16 + String.valueOf(domain).length();
            zzo.a(new StringBuilder(length).append(canonicalName).append("failed to load mediation ad: ErrorCode = ")
                    .append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain).toString());
            zzbwa callback = (zzbwa) target;
            // The callback in target is called three times, in this order: with the result of
            // adError.b(), then with code and message, then with code alone.
            callback.F0(adError.b());
            callback.a6(adError.a(), message);
            callback.zzg(adError.a());
            return;
        } catch (RemoteException e) {
            // A RemoteException from any of the three callback calls is logged and skips the calls
            // after it.
            zzo.d("", e);
            return;
        }
    }

    @Override
    public final void zza_6() {
        zzerz request = (zzerz) target;
        zzbjw config = (zzbjw) payload;
        request.c.i5(config);
    }

    @Override
    public final void onBillingSetupFinished(SetupResult result) {
        zzc.g("BillingClient", "Reconnection finished with result: " + result.responseCode);
        // A Throwable from completing target is logged and swallowed, so the state listener below
        // is still notified.
        try {
            ((zzp) target).a(result);
        } catch (Throwable th) {
            zzc.i("BillingClient", "Exception setting completer.", th);
        }
        BillingClient client = (BillingClient) payload;
        // With no state listener, nothing is scheduled. Otherwise the notifier runs at once when
        // already on the main looper, and is posted to client.uiHandler from any other thread.
        if (client.stateListener != null) {
            Runnable notifier = new IndexedPairRunnable(28, this, result);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.run();
            } else {
                client.uiHandler.post(notifier);
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        zzc.g("BillingClient", "Reconnection attempt failed.");
        // Completes target with the fixed SERVICE_DISCONNECTED result, then follows the same
        // listener path as onBillingSetupFinished.
        try {
            ((zzp) target).a(BillingResultConstants.SERVICE_DISCONNECTED);
        } catch (Throwable th) {
            zzc.i("BillingClient", "Exception setting completer.", th);
        }
        BillingClient client = (BillingClient) payload;
        if (client.stateListener != null) {
            Runnable notifier = new IndexedRunnable(this, 22);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.run();
            } else {
                client.uiHandler.post(notifier);
            }
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        zzbwa callback = (zzbwa) target;
        MediationRewardedAd ad = (MediationRewardedAd) obj;
        try {
            // Keeps the RemoteException handler reachable for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            ((zzbwv) payload).i = ad;
            callback.zzj();
        } catch (RemoteException e) {
            zzo.d("", e);
        }
        return new zzcdq(callback);
    }

    @Override
    public final Object then(Task task) {
        // getException is null for a successful task, so both instanceof checks fail and the task
        // is returned unchanged.
        if (task.getException() instanceof UnsupportedApiCallException) {
            return ((zzkk) target).g(((zzme) payload).y());
        }
        // For example, an ApiException with status 29514 takes the same fallback as
        // UnsupportedApiCallException: target's g applied to payload's y(). Any other status
        // returns the original task.
        if (task.getException() instanceof ApiException && ((ApiException) task.getException()).getStatusCode() == 29514) {
            return ((zzkk) target).g(((zzme) payload).y());
        }
        return task;
    }

    @Override
    public final Object zza_7(Object obj) {
        zzelg ping = (zzelg) payload;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        zzele store = (zzele) target;
        store.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(ping.a));
        contentValues.put("gws_query_id", ping.b);
        contentValues.put("url", ping.c);
        // event_state stores one less than d, so a d of 1 is written as 0.
        contentValues.put("event_state", Integer.valueOf(ping.d - 1));
        // The row is inserted before scheduling is tried, so it is kept even when zzs.b returns
        // null or scheduling fails.
        database.insert("offline_buffered_pings", null, contentValues);
        zzs util = zzt.C.c;
        Context context = store.a;
        zzbo scheduler = zzs.b(context);
        if (scheduler != null) {
            try {
                // Keeps the RemoteException handler reachable for the compiler.
                if (false) {
                    throw (RemoteException) null;
                }
                scheduler.zzf(new ObjectWrapper(context));
            } catch (RemoteException e) {
                zze.l("Failed to schedule offline ping sender.", e);
            }
        }
        // Returns null whatever happened, so the caller cannot tell whether scheduling succeeded.
        return null;
    }
}
