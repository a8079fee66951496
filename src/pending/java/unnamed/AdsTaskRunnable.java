/*
 * Runs one call on a zzftp task. Kinds 0 to 3 and every other kind all end by calling l(), and
 * only the default kind first sets the task's b flag to false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzftp;

public final class AdsTaskRunnable implements Runnable {
    public final int kind;
    public final zzftp task;

    public AdsTaskRunnable(zzftp task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        zzftp task = this.task;
        switch (this.kind) {
            case 0:
                task.l();
                return;
            case 1:
                task.l();
                return;
            case 2:
                task.l();
                return;
            case 3:
                task.l();
                return;
            default:
                // The flag is cleared before l() runs, so that call sees false.
                task.b.set(false);
                task.l();
                return;
        }
    }
}
