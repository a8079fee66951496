/*
 * A runnable with two modes. Kind 0 passes a kind-1 copy of itself to owner.b.execute, and kind 1
 * calls owner.c.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcun;

public final class TaskRunnable3 implements Runnable {
    public final int column;
    public final int kind;
    public final zzcun owner;
    public final int row;

    public TaskRunnable3(zzcun owner, int i, int i2, int i3) {
        this.kind = i3;
        this.owner = owner;
        this.row = i;
        this.column = i2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.column;
        int i3 = this.row;
        zzcun target = this.owner;
        switch (i) {
            case 0:
                target.b.execute(new TaskRunnable3(target, i3, i2, 1));
                break;
            default:
                // The row is reduced by one before the call: row 3 and column 5 become c(2, 5).
                target.c(i3 - 1, i2);
                break;
        }
    }
}
