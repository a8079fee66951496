/*
 * Holds four arguments and a mode, so that a call on Lj can run later on whichever thread executes
 * this runnable. Mode 0 passes all four arguments to Lj.b; any other mode passes the same
 * arguments, in the same order, to Lj.a.
 */
package unnamed;

import com.inmobi.media.Ej;
import com.inmobi.media.Lj;
import com.inmobi.media.Mj;

public final class DispatchRunnable11 implements Runnable {
    public final int mode;
    public final com.inmobi.media.yq session;
    public final com.inmobi.media.fk fetchRequest;
    public final Mj listenerHolder;
    public final Ej callback;

    public DispatchRunnable11(com.inmobi.media.yq yqVar, com.inmobi.media.fk fkVar, Mj mj, Ej ej, int i) {
        this.mode = i;
        this.session = yqVar;
        this.fetchRequest = fkVar;
        this.listenerHolder = mj;
        this.callback = ej;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Lj.b(this.session, this.fetchRequest, this.listenerHolder, this.callback);
                return;
            default:
                Lj.a(this.session, this.fetchRequest, this.listenerHolder, this.callback);
                return;
        }
    }
}
