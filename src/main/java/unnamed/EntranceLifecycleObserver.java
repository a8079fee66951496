package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper;

/** Follows the home screen's lifecycle for the combo badge: refresh while shown, stop animations when not. */
public final class EntranceLifecycleObserver implements DefaultLifecycleObserver {
    public final MainEntranceHelper helper;

    public EntranceLifecycleObserver(MainEntranceHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        helper.enabled = false;
        if (!helper.fragment.isAdded()) {
            return;
        }
        FinishListener old = helper.entranceInfo;
        helper.refreshEntrance(true);
        FinishListener current = helper.entranceInfo;
        if (current != null && !MainEntranceHelper.isEntranceChanged(old, current)) {
            helper.handler.removeCallbacks(helper.refreshRunnable);
            helper.handler.postDelayed(helper.refreshRunnable, helper.delayMillis);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        helper.onResume();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        helper.enabled = true;
        if (helper.lottieView != null) {
            helper.hideLottie();
        }
        helper.stopPulse();
        helper.handler.removeCallbacks(helper.refreshRunnable);
        helper.handler.removeMessages(helper.entranceId);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        helper.handler.removeCallbacksAndMessages(null);
        if (helper.receiver != null && helper.fragment.getContext() != null) {
            IntentDispatcher.getInstance(helper.fragment.getContext()).unregisterReceiver(helper.receiver);
            helper.receiver = null;
        }
    }
}
