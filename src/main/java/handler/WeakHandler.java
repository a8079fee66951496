package handler;

import android.os.Looper;

// The weak-owner handler under the package the sync service and the share screen import (see app.receiver.WeakHandler).
public class WeakHandler<T> extends app.receiver.WeakHandler<T> {

    public WeakHandler(T owner) {
        super(owner);
    }

    public WeakHandler(T owner, Looper looper) {
        super(owner, looper);
    }
}
