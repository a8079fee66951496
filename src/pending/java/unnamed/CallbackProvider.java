/*
 * Supplies a Handler taken from the stored callback: kind 0 reads it as a HandlerHolderA, any
 * other kind as a HandlerHolderB. If the callback has a different type, get throws
 * ClassCastException.
 */
package unnamed;

import android.os.Handler;

public final class CallbackProvider implements Provider2 {
    public final int kind;
    public final Handler.Callback callback;

    public CallbackProvider(Handler.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ((HandlerHolderA) callback).handler;
            default:
                return ((HandlerHolderB) callback).handler;
        }
    }
}
