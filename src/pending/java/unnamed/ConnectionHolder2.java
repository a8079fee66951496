/*
 * Holds a zzfzk client built with this object as both its connection listener and its failure
 * listener, and on a() sends one request built from the config before disconnecting. All work on
 * the client is serialized through lock. a() acts at most once per instance, and failures and
 * suspensions are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzfze;
import com.google.android.gms.internal.ads.zzfzi;
import com.google.android.gms.internal.ads.zzfzk;
import com.google.android.gms.internal.ads.zzfzp;

public final class ConnectionHolder2 implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final zzfzk client;
    public final zzfze config;
    public boolean connected = false;
    public boolean disconnectRequested = false;
    public final Object lock;

    public ConnectionHolder2(Context context, Looper looper, zzfze config) {
        Object obj = new Object();
        this.lock = obj;
        this.config = config;
        this.client = new zzfzk(12800000, context, looper, this, this);
    }

    @Override
    public final void A(ConnectionResult connectionResult) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void a() {
        synchronized (this.lock) {
            // The flag is set before the send, so a second call does nothing even when the first
            // one failed.
            if (!this.disconnectRequested) {
                this.disconnectRequested = true;
                // Exceptions from obtaining the service or sending are swallowed so that
                // disconnect() below still runs. Other throwables disconnect first and are then
                // rethrown.
                try {
                    zzbeu service = (zzfzp) this.client.C();
                    zzfzi request = new zzfzi(1, this.config.i());
                    Parcel parcel = service.A();
                    zzbew.c(parcel, request);
                    service.f0(parcel, 2);
                } catch (Exception unused) {
                } catch (Throwable th) {
                    disconnect();
                    throw th;
                }
                disconnect();
            }
        }
    }

    public final void disconnect() {
        synchronized (this.lock) {
            BaseGmsClient baseGmsClient = this.client;
            // n() is called only when o() or i() on the client reports true;
            // Binder.flushPendingCommands runs either way.
            if (baseGmsClient.o() || baseGmsClient.i()) {
                baseGmsClient.n();
            }
            Binder.flushPendingCommands();
        }
    }
}
