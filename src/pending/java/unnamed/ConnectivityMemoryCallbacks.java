/*
 * Reacts to memory-pressure callbacks by trimming an ImageLoader's memory cache and pending state,
 * and keeps a network monitor whose current connectivity seeds connected. The loader is held only
 * weakly. Once it has been collected, the next configuration or trim callback calls release, which
 * unregisters this object from the context and shuts the monitor down, at most once.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectivityMemoryCallbacks implements ComponentCallbacks2 {

    public final WeakReference<ImageLoader> owner;

    public final Context appContext;

    public volatile boolean connected;

    public final Stoppable networkMonitor;

    public final AtomicBoolean closed;

    public ConnectivityMemoryCallbacks(ImageLoader imageLoader, Context context) {
        appContext = context;
        owner = new WeakReference<>(imageLoader);

        Stoppable monitor;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
        // A missing ConnectivityManager, a non-zero permission check for ACCESS_NETWORK_STATE, or
        // a NetworkObserver constructor that throws all fall back to an AdapterHub(24) monitor.
        if (cm == null || PermissionUtils.checkPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            monitor = new AdapterHub(24);
        } else {
            try {
                monitor = new NetworkObserver(cm, this);
            } catch (Exception e) {
                monitor = new AdapterHub(24);
            }
        }

        networkMonitor = monitor;
        // connected is volatile, so later updates are visible to every thread that reads it.
        connected = networkMonitor.isConnected();
        closed = new AtomicBoolean(false);
    }

    public void release() {
        // getAndSet makes release idempotent: only the first call unregisters and shuts the
        // monitor down.
        if (closed.getAndSet(true)) return;
        appContext.unregisterComponentCallbacks(this);
        networkMonitor.shutdown();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (owner.get() == null) release();
    }

    @Override
    public void onLowMemory() {
        // 80 is TRIM_MEMORY_COMPLETE, the strongest trim level.
        onTrimMemory(80);
    }

    @Override
    public void onTrimMemory(int level) {
        ImageLoader loader = owner.get();
        if (loader != null) {
            CacheHolder holder = (CacheHolder) loader.cacheHolder.getValue();
            if (holder != null) {
                holder.memoryCache.trimMemory(level);
                PendingState pendingState = holder.pendingState;
                synchronized (pendingState) {
                    // Pending state is cleared from TRIM_MEMORY_RUNNING_LOW (10) upward except at
                    // TRIM_MEMORY_UI_HIDDEN (20); levels 5 and 20 keep it, while 15 and 80 clear
                    // it.
                    if (level >= 10 && level != 20) {
                        pendingState.clear();
                    }
                }
            }
        } else {
            release();
        }
    }
}
