/*
 * Forwards an ad-metadata-changed event to a remote listener chosen by the constructor that built
 * the wrapper. eventType 0 pairs a zzfku adapter with a zzdn listener, and 1 pairs a zzfla adapter
 * with a zzby listener. onAdMetadataChanged casts both fields back to those types, so the pairing
 * fixed at construction must hold.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzfku;
import com.google.android.gms.internal.ads.zzfla;

import java.util.Objects;

public final class AdMetadataListenerWrapper implements OnAdMetadataChangedListener {
    public final int eventType;
    public final IInterface listenerTarget;
    public final zzbev adapterTarget;

    public AdMetadataListenerWrapper(zzfla adapter, zzby listener) {
        this.eventType = 1;
        this.listenerTarget = listener;
        Objects.requireNonNull(adapter);
        this.adapterTarget = adapter;
    }

    public AdMetadataListenerWrapper(zzfku adapter, zzdn listener) {
        this.eventType = 0;
        this.listenerTarget = listener;
        this.adapterTarget = adapter;
    }

    @Override // com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener
    public final void onAdMetadataChanged() {
        int type = this.eventType;
        IInterface listener = this.listenerTarget;
        zzbev adapter = this.adapterTarget;
        switch (type) {
            case 0:
                // The listener is called only while the adapter's j field is set. A
                // RemoteException from the call is logged and swallowed, so the event never passes
                // an error back to the caller.
                if (((zzfku) adapter).j != null) {
                    try {
                        ((zzdn) listener).zze();
                        return;
                    } catch (RemoteException e) {
                        int unused = zze.b;
                        zzo.i("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
            default:
                // Same as case 0, gated on the adapter's d field instead.
                if (((zzfla) adapter).d != null) {
                    try {
                        ((zzby) listener).zze();
                        return;
                    } catch (RemoteException e) {
                        int unused = zze.b;
                        zzo.i("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
        }
    }
}
