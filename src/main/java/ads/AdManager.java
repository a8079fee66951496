package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import functions.SuspendFunction2;
import lang.Unit;

/**
 * The rewarded ad that unlocks a widget. No ad network is linked in, so a load reports failure
 * (through onRewardAdLoadFailed, as the ad SDK's failure callback would) and the listeners hear why.
 */
public final class AdManager {
    public static final AdManager instance = new AdManager();

    private static boolean loading;
    private static boolean showing;

    private final Callbacks callbacks = new Callbacks();

    public interface AdLoadCallback {
        void onRewardAdLoaded();

        void onRewardAdLoadClose();

        void onRewardAdLoadFailed();
    }

    /** Listeners that receive the ad's log messages. */
    public static final class Callbacks {
        private final List<SuspendFunction2<Context, String, Unit>> listeners = new ArrayList<>();

        public synchronized void addListener(SuspendFunction2<Context, String, Unit> listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        synchronized void dispatch(Context context, String message) {
            for (SuspendFunction2<Context, String, Unit> listener : new ArrayList<>(listeners)) {
                listener.invoke(context, message);
            }
        }
    }

    public Callbacks getCallbacks() {
        return callbacks;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static boolean isReady(Context context) {
        return false;
    }

    public static void reset() {
        loading = false;
        showing = false;
    }

    public static void loadRewardAd(Activity activity, AdLoadCallback callback) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            instance.callbacks.dispatch(activity, "reward ad load failed: no ad network available");
            if (callback != null) {
                callback.onRewardAdLoadFailed();
            }
        });
    }

    public static void showRewardAd(Activity activity, String placement) {
        if (!isReady(activity)) {
            instance.callbacks.dispatch(activity, "reward ad not ready: " + placement);
        }
    }
}
