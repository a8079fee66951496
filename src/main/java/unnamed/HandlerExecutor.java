/*
 * Executor that runs each task by posting it to a Handler. Mode 0 turns a failed post into
 * RejectedExecutionException, while any other mode ignores the boolean that post returns.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable r) {
        int mode = this.mode;
        Handler handler = this.handler;
        switch (mode) {
            case 0:
                // Null check: in mode 0 a null task fails here, before anything is posted.
                r.getClass();
                if (!handler.post(r)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                handler.post(r);
                return;
        }
    }
}
