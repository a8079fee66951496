/*
 * Makes one request over a zzfzk client and hands the reply to waiting code through an unbounded
 * blocking queue. The constructor starts a dedicated HandlerThread, records the start time, builds
 * the zzfzk on that thread's looper with this object as both callbacks, and calls v() on it. a()
 * sends a zzfzu built from the package name, signature and request, queues the zzfzw reply, then
 * disconnects and quits the thread. A and onConnectionSuspended instead queue a default zzfzw.
 * Event codes and the elapsed time go to the optional listener through reportLatency.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbei;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzfyi;
import com.google.android.gms.internal.ads.zzfzk;
import com.google.android.gms.internal.ads.zzfzp;
import com.google.android.gms.internal.ads.zzfzu;
import com.google.android.gms.internal.ads.zzfzw;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassRequestClient implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final zzbei request;
    public final String packageName;
    public final String clientSignature;
    public final zzfyi listener;
    public final long startTime;
    public final LinkedBlockingQueue responseQueue;
    public final HandlerThread workerThread;
    public final zzfzk gmsClient;

    public GassRequestClient(Context context, zzbei request, String packageName, String clientSignature, zzfyi listener) {
        this.request = request;
        this.packageName = packageName;
        this.clientSignature = clientSignature;
        this.listener = listener;
        HandlerThread handlerThread = new HandlerThread("GassDGClient");
        this.workerThread = handlerThread;
        handlerThread.start();
        this.startTime = System.currentTimeMillis();
        // The client is built on the worker thread's looper, and this object is passed as both the
        // connection and the failure callback.
        this.gmsClient = new zzfzk(19621000, context, handlerThread.getLooper(), this, this);
        this.responseQueue = new LinkedBlockingQueue();
        // v() is called only after responseQueue is assigned, so the callbacks that put into it
        // never see a null queue.
        gmsClient.v();
    }

    @Override
    public final void A(ConnectionResult connectionResult) {
        try {
            reportLatency(4012, startTime, null);
            responseQueue.put(new zzfzw());
        } catch (InterruptedException interruptedException) {
        }
    }

    @Override
    public final void a() {
        long j = this.startTime;
        zzfzk client = this.gmsClient;
        HandlerThread handlerThread = this.workerThread;
        zzbeu service = null;
        try {
            // A DeadObjectException or IllegalStateException from C() leaves service null. a()
            // then does nothing further: no report, no queued reply, no disconnect and no thread
            // quit.
            service = (zzfzp) client.C();
        } catch (DeadObjectException | IllegalStateException e) {
        }
        if (service != null) {
            try {
                zzfzu requestParcel = new zzfzu(1, 1, this.packageName, this.clientSignature, this.request.a);
                Parcel data = service.A();
                zzbew.c(data, requestParcel);
                // The request parcel is sent as call 3 on the service, and the reply is read back
                // as a zzfzw through its CREATOR, then recycled before queueing.
                Parcel reply = service.d0(data, 3);
                zzfzw response = (zzfzw) zzbew.b(reply, zzfzw.CREATOR);
                reply.recycle();
                // Elapsed time is measured from construction, not from the connection callback.
                reportLatency(5011, j, null);
                responseQueue.put(response);
            } catch (Throwable th) {
                try {
                    reportLatency(2010, j, new Exception(th));
                } catch (Throwable th2) {
                    // If reporting the failure itself throws, the client is still disconnected and
                    // the thread quit before that error propagates.
                    disconnectClient();
                    handlerThread.quit();
                    throw th2;
                }
            }
            // Reached after both success and a reported failure, so the worker thread ends after a
            // single exchange.
            disconnectClient();
            handlerThread.quit();
        }
    }

    public final void disconnectClient() {
        zzfzk client = this.gmsClient;
        // The null check and the o() or i() test decide whether n() runs; otherwise the call is
        // skipped.
        if (client != null && (client.o() || client.i())) {
            client.n();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        try {
            reportLatency(4011, this.startTime, null);
            this.responseQueue.put(new zzfzw());
        } catch (InterruptedException interruptedException) {
        }
    }

    public final void reportLatency(int i, long j, Exception exc) {
        zzfyi eventListener = this.listener;
        if (eventListener != null) {
            // Elapsed time is now minus j: a start of 1000 ms read at 1250 ms reports 250. Nothing
            // is reported when no listener was given.
            eventListener.c(i, System.currentTimeMillis() - j, exc);
        }
    }
}
