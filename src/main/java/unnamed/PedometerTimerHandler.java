/*
 * Runs a self-repeating ad refresh timer on a Handler. startTimer posts message 10 after a delay,
 * and handleMessage, on receiving it, refreshes the ad of a weakly held BaseAdActivity and
 * restarts the timer through that activity's adHandler. lastStartTime and pendingDelay record when
 * the current delay began and how long it is; both are zeroed whenever the timer fires or
 * restarts. The default delay comes from a config value in seconds, read through the weakly held
 * context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.common.ConstantIntType;

public final class PedometerTimerHandler extends Handler {
    public WeakReference callbackRef;
    public long defaultIntervalMs;
    public long lastStartTime;
    public WeakReference contextRef;
    public long pendingDelay;

    public final void cancelTimer() {
        try {
            removeMessages(10);
            // A null token clears every queued callback and message on this handler, not only
            // message 10.
            removeCallbacksAndMessages(null);
            long remainingTime = 0;
            if (this.lastStartTime != 0) {
                long elapsedTime = SystemClock.elapsedRealtime() - this.lastStartTime;
                remainingTime = this.pendingDelay - elapsedTime;
            }
            boolean z = StepUtils.widgetsFeatureFlag;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startTimer(long delayMillis) {
        try {
            loadIntervalFromConfig();
            // Zeroing both fields before cancelTimer keeps it from timing the delay that is being
            // replaced.
            this.lastStartTime = 0;
            this.pendingDelay = 0;
            cancelTimer();
            // A zero or negative delay, which handleMessage passes, falls back to the configured
            // interval; for example, a config value of 30 gives 30000 ms.
            if (delayMillis <= 0) {
                delayMillis = this.defaultIntervalMs;
            }
            // elapsedRealtime is monotonic, so wall-clock changes do not skew the recorded start.
            this.lastStartTime = SystemClock.elapsedRealtime();
            this.pendingDelay = delayMillis;
            sendEmptyMessageDelayed(10, delayMillis);
            boolean z = StepUtils.widgetsFeatureFlag;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadIntervalFromConfig() {
        // If the context is gone, defaultIntervalMs keeps its previous value, which starts at 0.
        if (this.contextRef != null && this.contextRef.get() != null) {
            String str = FeatureGate.cachedValue;
            this.defaultIntervalMs = FeatureGate.resolveIntType((Context) this.contextRef.get(), ConstantIntType.d) * 1000L;
            boolean z = StepUtils.widgetsFeatureFlag;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // If the activity has been collected, the message is dropped and no new timer is posted,
        // which ends the cycle.
        BaseAdActivity callback = (BaseAdActivity) this.callbackRef.get();
        if (callback != null && msg.what == 10) {
            try {
                boolean z = StepUtils.widgetsFeatureFlag;
                this.lastStartTime = 0;
                this.pendingDelay = 0;
                if (callback.isAdEnabled()) {
                    long currentTime = SystemClock.elapsedRealtime();
                    callback.refreshAd();
                    PedometerTimerHandler adTimerHandler = callback.adHandler;
                    if (adTimerHandler != null) {
                        // Restarting with 0 makes the next delay the configured interval.
                        adTimerHandler.startTimer(0);
                    }
                }
            } catch (Throwable th) {
                // Any throwable from the refresh is reported with the activity class name and the
                // message code in hex; for example, 10 appears as a.
                th.printStackTrace();
                Context context = (Context) this.contextRef.get();
                if (context != null) {
                    String act = callback.getClass().getSimpleName();
                    CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", "") + act + StringResolver.resolve("", "") + Integer.toHexString(msg.what), th);
                }
            }
        }
    }
}
