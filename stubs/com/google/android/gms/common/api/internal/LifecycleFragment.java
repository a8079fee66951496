// Stand-in for classes of Google Play services basement (play-services-basement), which no registry serves.
// The served basement does not have the R8 names the tree calls, so these few classes stand in for it, with the members both the tree and the served play-services-tasks call.
package com.google.android.gms.common.api.internal;

public interface LifecycleFragment {
    void addCallback(String key, LifecycleCallback callback);

    <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> type);

    android.app.Activity getLifecycleActivity();

    /** R8 name of addCallback in the tree. */
    default void d(String key, LifecycleCallback callback) {
        addCallback(key, callback);
    }
}
