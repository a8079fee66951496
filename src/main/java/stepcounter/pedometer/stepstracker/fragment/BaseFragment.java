/*
 * Base for fragments whose host implements PendingStateListener. Attaching stores the host as the
 * listener, and detaching clears it. One PendingState slot holds a single queued update (what,
 * payload). dispatchPending delivers that update to the listener and then always empties the slot.
 * Updates are flushed from postPendingUpdate and again from onViewCreated, so anything queued
 * before the view exists is delivered or dropped at that point.
 */
package stepcounter.pedometer.stepstracker.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import stepcounter.pedometer.stepstracker.MainActivity;

import unnamed.Analytics;
import unnamed.AppUtils4;
import unnamed.CloseableUtils;
import unnamed.HostActivity;
import unnamed.HostActivity2;
import unnamed.PendingState;
import unnamed.PendingStateListener;
import unnamed.StepUtils;
import unnamed.StringResolver;

public abstract class BaseFragment extends HostActivity2 {
    /**
     * A single reusable slot, where what equal to 0 means nothing is queued. A new post overwrites
     * any earlier update that was not yet dispatched.
     */
    public final PendingState pendingUpdate = new PendingState(3, false);
    public PendingStateListener listener;
    public boolean hasShownPrompt = false;

    static {
        StringResolver.resolve("", "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement PendingStateListener makes attach throw a
        // RuntimeException built from the context's toString, so such a host cannot hold these
        // fragments.
        if (context instanceof PendingStateListener) {
            this.listener = (PendingStateListener) context;
            HostActivity hostActivity = w();
            if (hostActivity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) hostActivity;
                // When MainActivity's entryMode is 1, an analytics event is logged at most once
                // per fragment instance. hasShownPrompt stops repeated attaches from logging it
                // again.
                if (mainActivity.entryMode == 1) {
                    if (!this.hasShownPrompt) {
                        this.hasShownPrompt = true;
                        HostActivity activity = w();
                        String category = StringResolver.resolve("", "");
                        String action = StringResolver.resolve("", "");
                        if (activity != null) {
                            CloseableUtils.logAnalyticsEvent(activity, category, action);
                        }
                    }
                }
            }
            boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
        } else {
            throw new RuntimeException(context.toString() + StringResolver.resolve("", ""));
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    // Stores the update only while a listener is attached, then flushes it.
    public final void postPendingUpdate(int what, Object payload) {
        if (this.listener != null) {
            PendingState state = this.pendingUpdate;
            state.what = what;
            state.payload = payload;
        }

        // Because this flush runs at once, nothing stays queued between calls. For example,
        // postPendingUpdate(5, x) with a listener calls onPendingState with what 5 and then resets
        // what to 0. Without a listener, the values are never stored, and the slot is cleared
        // anyway.
        this.dispatchPending();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up item is handled here. Any other item returns false so other handlers can
        // process it.
        if (item.getItemId() != android.R.id.home) {
            return false;
        } else {
            Analytics.onNavigateHome();
            AppUtils4.resetFlags();
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

            return true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.dispatchPending();
    }

    public abstract String getScreenTitle();

    public final boolean isActivityAlive() {
        // True only if the fragment is added and not being removed, and its activity exists and is
        // neither finishing nor destroyed.
        return isAdded() && !isRemoving() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    public final void dispatchPending() {
        PendingStateListener currentListener = this.listener;
        PendingState state = this.pendingUpdate;
        // The slot is cleared on both branches, so a queued update never outlives a dispatch, even
        // when no listener receives it.
        if (currentListener != null && state.what != 0) {
            currentListener.onPendingState(state);
            state.what = 0;
            state.payload = null;
        } else {
            state.what = 0;
            state.payload = null;
        }

    }

    public final void putIntArgument(int value, String key) {
        Bundle args = getArguments();
        Bundle target = args;
        // A fragment with no arguments gets a new one-entry Bundle, so the key is stored in either
        // case.
        if (args == null) {
            target = new Bundle(1);
            this.setArguments(target);
        }

        target.putInt(key, value);
    }
}
