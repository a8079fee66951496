/*
 * Supplies a rewarded ad object through three AdCreatorTask overrides: a fallback zzfm, a remote
 * creator, or a z2 call on a zzco client. The remote route turns the binder returned by
 * zzs.a(context).b for the creator class name into a zzcde. It asks that creator for an ad binder
 * using the context, ad unit id and request parameters, then wraps the result as a zzcda. Both
 * lookup and call failures are logged and yield null rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaw;
import com.google.android.gms.ads.internal.client.zzco;
import com.google.android.gms.ads.internal.client.zzfm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbvq;
import com.google.android.gms.internal.ads.zzccy;
import com.google.android.gms.internal.ads.zzcda;
import com.google.android.gms.internal.ads.zzcde;

public final class RewardedAdLoader extends AdCreatorTask {
    public final Context context;
    public final String adUnitId;
    public final zzbvq adRequestParams;

    public RewardedAdLoader(zzaw adClient, Context context, String adUnitId, zzbvq adRequestParams) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequestParams = adRequestParams;
    }

    @Override
    public final Object createFallback() {
        zzaw.a(context, "rewarded");
        return new zzfm();
    }

    @Override
    public final Object createRemote() {
        String adUnitId = this.adUnitId;
        zzbvq adRequestParams = this.adRequestParams;
        Context context = this.context;
        ObjectWrapper wrapper = new ObjectWrapper<>(context);
        zzcde creator;
        try {
            IBinder binder = (IBinder) zzs.a(context).b("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
            if (binder == null) {
                creator = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                // queryLocalInterface returns a same-process implementation, which is used
                // directly. Otherwise the binder is wrapped in a zzcde proxy under the creator
                // interface descriptor.
                if (localInterface instanceof zzcde) {
                    creator = (zzcde) localInterface;
                } else {
                    creator = new zzcde(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                }
            }
        } catch (Exception e) {
            // A lookup failure is wrapped in zzr only to be caught and logged at once, so the
            // method returns null instead of throwing.
            try {
                throw new zzr(e);
            } catch (zzr e2) {
                zzo.i("#007 Could not call remote method.", e2);
                return null;
            }
        }
        try {
            IBinder adBinder = creator.D0(wrapper, adUnitId, adRequestParams);
            // A null ad binder from the creator means no ad is available, and null is returned.
            if (adBinder == null) {
                return null;
            }
            IInterface adInterface = adBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            // The same local-or-proxy choice as for the creator, this time under the rewarded ad
            // descriptor, with zzccy as the proxy.
            if (adInterface instanceof zzcda) {
                return (zzcda) adInterface;
            }
            return new zzccy(adBinder);
        } catch (RemoteException e) {
            // Remote call failures are logged with the same message as lookup failures and also
            // return null.
            zzo.i("#007 Could not call remote method.", e);
            return null;
        }
    }

    @Override
    public final Object createWithClient(zzco client) {
        // The client route passes the same context wrapper, unit id and parameters, plus the
        // constant 262180000, in a single z2 call.
        return client.z2(new ObjectWrapper<>(context), adUnitId, adRequestParams, 262180000);
    }
}
