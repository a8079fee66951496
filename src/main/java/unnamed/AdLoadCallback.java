package unnamed;

import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import stepcounter.pedometer.stepstracker.MainActivity;

/** Hears how a load of the main screen's consent ad place ends. */
public final class AdLoadCallback {
    private final ConsentAdHolder holder;
    private final MainActivity activity;
    private final LifecycleCoroutineScopeImpl scope;

    public AdLoadCallback(ConsentAdHolder holder, MainActivity activity, LifecycleCoroutineScopeImpl scope) {
        this.holder = holder;
        this.activity = activity;
        this.scope = scope;
    }

    public void onAdLoaded(AdUnit ad) {
        holder.ad = ad;
        holder.getLoader().loading = false;
    }

    public void onAdFailedToLoad(String reason) {
        holder.ad = null;
        holder.getLoader().loading = false;
        Log.d("AdLoadCallback", "ad not loaded: " + reason);
    }
}
