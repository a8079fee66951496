/*
 * Waits on its own thread, started by the constructor, for up to timeoutMillis for the latch to
 * reach zero. If the latch opens in time, run returns and leaves the client alone. On timeout or
 * interruption it calls zza() on the advertising id client, but only if the client has not been
 * garbage collected, and then sets disconnected.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdTimeoutThread extends Thread {

    /**
     * A weak reference does not keep the client alive; if the client has been collected, the
     * timeout does nothing.
     */
    public final WeakReference clientRef;
    public final long timeoutMillis;
    /**
     * Starts at a count of one, so a single countDown ends the wait early.
     */
    public final CountDownLatch latch;
    /**
     * Set only on the run thread, and only right after zza() has been called.
     */
    public boolean disconnected;

    public AdIdTimeoutThread(AdvertisingIdClient advertisingIdClient, long timeoutMillis) {
        this.clientRef = new WeakReference(advertisingIdClient);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.disconnected = false;
        // The thread starts inside the constructor, so the timeout is measured from construction.
        this.start();
    }

    @Override
    public final void run() {
        WeakReference weakReference = this.clientRef;
        try {
            // await returns true when the latch reaches zero within the timeout and false when
            // time runs out.
            if (this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
            AdvertisingIdClient advertisingIdClient = (AdvertisingIdClient)weakReference.get();
            if (advertisingIdClient != null) {
                advertisingIdClient.zza();
                this.disconnected = true;
                return;
            }
        }
        catch (InterruptedException interruptedException) {
            // An interrupt is treated like a timeout.
            AdvertisingIdClient advertisingIdClient = (AdvertisingIdClient)weakReference.get();
            if (advertisingIdClient != null) {
                advertisingIdClient.zza();
                this.disconnected = true;
            }
        }
    }
}
