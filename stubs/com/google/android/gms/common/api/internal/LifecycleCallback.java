// Stand-in for classes of Google Play services basement (play-services-basement), which no registry serves.
// The served basement does not have the R8 names the tree calls, so these few classes stand in for it, with the members both the tree and the served play-services-tasks call.
package com.google.android.gms.common.api.internal;

public class LifecycleCallback {
    private static final java.util.WeakHashMap<android.app.Activity, ActivityFragment> FRAGMENTS = new java.util.WeakHashMap<>();

    protected final LifecycleFragment mLifecycleFragment;

    protected LifecycleCallback(LifecycleFragment fragment) {
        this.mLifecycleFragment = fragment;
    }

    /** The activity's holder of callbacks, which hands them the activity's start, stop and destroy. */
    public static LifecycleFragment getFragment(android.app.Activity activity) {
        synchronized (FRAGMENTS) {
            ActivityFragment fragment = FRAGMENTS.get(activity);
            if (fragment == null) {
                fragment = new ActivityFragment(activity);
                FRAGMENTS.put(activity, fragment);
            }
            return fragment;
        }
    }

    public void onCreate(android.os.Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onSaveInstanceState(android.os.Bundle outState) { }
    public void onStop() { }
    public void onDestroy() { }

    private static final class ActivityFragment implements LifecycleFragment, android.app.Application.ActivityLifecycleCallbacks {
        private final java.lang.ref.WeakReference<android.app.Activity> activity;
        private final java.util.Map<String, LifecycleCallback> callbacks = new java.util.LinkedHashMap<>();

        ActivityFragment(android.app.Activity activity) {
            this.activity = new java.lang.ref.WeakReference<>(activity);
            activity.registerActivityLifecycleCallbacks(this);
        }

        @Override
        public synchronized void addCallback(String key, LifecycleCallback callback) {
            if (callbacks.containsKey(key)) {
                throw new IllegalArgumentException("LifecycleCallback with tag " + key + " already added to this fragment.");
            }
            callbacks.put(key, callback);
        }

        @Override
        public synchronized <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> type) {
            return type.cast(callbacks.get(key));
        }

        @Override
        public android.app.Activity getLifecycleActivity() {
            return activity.get();
        }

        private synchronized java.util.List<LifecycleCallback> all() {
            return new java.util.ArrayList<>(callbacks.values());
        }

        @Override
        public void onActivityCreated(android.app.Activity a, android.os.Bundle b) {
            for (LifecycleCallback c : all()) c.onCreate(b);
        }

        @Override
        public void onActivityStarted(android.app.Activity a) {
            for (LifecycleCallback c : all()) c.onStart();
        }

        @Override
        public void onActivityResumed(android.app.Activity a) {
            for (LifecycleCallback c : all()) c.onResume();
        }

        @Override
        public void onActivityPaused(android.app.Activity a) { }

        @Override
        public void onActivityStopped(android.app.Activity a) {
            for (LifecycleCallback c : all()) c.onStop();
        }

        @Override
        public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) {
            for (LifecycleCallback c : all()) c.onSaveInstanceState(b);
        }

        @Override
        public void onActivityDestroyed(android.app.Activity a) {
            for (LifecycleCallback c : all()) c.onDestroy();
            a.unregisterActivityLifecycleCallbacks(this);
            synchronized (FRAGMENTS) {
                FRAGMENTS.remove(a);
            }
        }
    }
}
