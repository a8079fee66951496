/*
 * Wraps Handler.createAsync, giving handlers whose messages bypass synchronization barriers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static final Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
