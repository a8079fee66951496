/*
 * Runnable that stores a listener, an event, a timestamp and a flag. When run, it calls the
 * listener's s0 with the event and then i0 with the event, timestamp and flag.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzlj;

public final class DelayedMeasurementTask implements Runnable {
    public final int mode;
    public final zzjl event;
    public final long timestamp;
    public final boolean flag;
    public final zzlj listener;

    public DelayedMeasurementTask(zzlj listener, zzjl event, long timestamp, boolean flag, int mode) {
        this.mode = mode;
        this.event = event;
        this.timestamp = timestamp;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The 0 case and the default run the same two calls in the same order, so the value of
        // mode does not change what run does.
        switch(this.mode) {
            case 0:
                this.listener.s0(this.event);
                this.listener.i0(this.event, this.timestamp, this.flag);
                return;
            default:
                this.listener.s0(this.event);
                this.listener.i0(this.event, this.timestamp, this.flag);
                return;
        }
    }
}
