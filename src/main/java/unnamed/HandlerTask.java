/*
 * Holds two strings and a mode for a deferred call on an Adjust ActivityHandler. run passes both
 * strings and the handler it receives to ActivityHandler.z when mode is 0. Any other value,
 * including a negative one, sends them to ActivityHandler.t.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class HandlerTask implements IRunActivityHandler {
    public final int mode;
    public final String firstArg;
    public final String secondArg;

    public HandlerTask(String arg1, String arg2, int mode) {
        this.mode = mode;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    @Override
    public final void run(ActivityHandler handler) {
        switch (mode) {
            case 0:
                ActivityHandler.z(this.firstArg, this.secondArg, handler);
                return;
            default:
                ActivityHandler.t(this.firstArg, this.secondArg, handler);
        }
    }
}
