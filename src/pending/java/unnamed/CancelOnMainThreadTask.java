/*
 * Runnable that calls c with -1 and the default event, then d, on a zzeg dispatcher. It does this
 * only when running on the thread stored in the dispatcher's field a, and otherwise does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeg;

public final class CancelOnMainThreadTask implements Runnable {
    public final int kind;
    public final zzeg dispatcher;

    public CancelOnMainThreadTask(zzeg dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        zzeg dispatcher = this.dispatcher;
        // Both branches run identical steps, so kind does not change behavior.
        switch(kind) {
            case 0:
                if (Thread.currentThread() == dispatcher.a) {
                    dispatcher.c(-1, QueuedEvents.DEFAULT_EVENT);
                    dispatcher.d();
                }
                return;
            default:
                if (Thread.currentThread() == dispatcher.a) {
                    dispatcher.c(-1, QueuedEvents.DEFAULT_EVENT);
                    dispatcher.d();
                }
                return;
        }
    }
}
