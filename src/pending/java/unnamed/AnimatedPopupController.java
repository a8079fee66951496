/*
 * Controls a popup overlay: it animates the popup view in, dismisses it on the back key or on a
 * tap, and reports to an AutoTrackingHelper. animateIn clears the state's dismissable and
 * highlighted flags while the animation runs and passes the earlier values to an
 * AnimateInListener. dismiss detaches the anchor view, calls restoreTracking, drops the state,
 * listeners and callback, and cancels the animation. Because state becomes null, the key and touch
 * handlers then do nothing. Taps either dismiss the popup from anywhere, when highlighted, or only
 * inside the state's target view.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import stepcounter.pedometer.stepstracker.fragment.AutoTrackingHelper;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;

public final class AnimatedPopupController implements View.OnKeyListener, View.OnTouchListener {
    public AnimatorSet animatorSet;
    public PopupState state;
    public TrackingPrompt anchorView;
    public AdHolder[] listeners;
    public AutoTrackingHelper callback;
    /**
     * Y position of the last ACTION_DOWN, compared with the ACTION_UP position.
     */
    public float touchStartY;
    /**
     * Set once a full teardown has run, so later dismiss calls return at once.
     */
    public boolean dismissed;

    public final void animateIn(View view) {
        PopupState state = this.state;
        // Both flags are saved before being cleared. During the animation, onKey sees dismissable
        // false and onTouch starts from highlighted false.
        boolean wasDismissable = state.dismissable;
        boolean wasHighlighted = state.highlighted;
        state.dismissable = false;
        state.highlighted = false;
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);
        view.setAlpha(0.0f);
        // Alpha and both scales go from 0 to 1 over 500 ms, starting after a 150 ms delay.
        PropertyValuesHolder[] values = {PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)};
        ObjectAnimator fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)).setDuration(500L);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, values).setDuration(500L);
        AnimatorSet animSet = new AnimatorSet();
        animatorSet = animSet;
        animSet.playTogether(fadeAnimator, scaleAnimator);
        animSet.setStartDelay(150L);
        animSet.start();
        animSet.addListener(new AnimateInListener(this, wasDismissable, wasHighlighted));
    }

    public final void dismiss() {
        if (!dismissed && anchorView != null) {
            ViewGroup anchorViewGroup = (ViewGroup) anchorView.getParent();
            // A detached anchor returns without changing anything, and dismissed stays false, so a
            // later call can still tear down.
            if (anchorViewGroup == null) {
                return;
            }

            state.getClass();
            anchorViewGroup.removeView(anchorView);

            AutoTrackingHelper callBackFun = callback;
            if (callBackFun != null) {
                callBackFun.restoreTracking();
            }
            // With state null, onKey returns false and onTouch exits early from now on.
            state = null;
            listeners = null;
            callback = null;

            // anchorView is still non-null here because the check at the top passed and nothing
            // above clears it.
            TrackingPrompt anchor = anchorView;
            anchor.removeAllViews();
            anchorView = null;
            AnimatorSet animSet = animatorSet;
            if (animSet != null) {
                animSet.cancel();
            }
            dismissed = true;
        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release counts, so one press dismisses once. The event is consumed only
        // when it actually dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            PopupState currentState = state;
            if (currentState != null && currentState.dismissable) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every touch event is consumed; only ACTION_DOWN and ACTION_UP do any work.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float startY = touchStartY;
        float endY = event.getY();
        if (!(startY - endY > (int) (30.0f
                * view.getContext().getApplicationContext().getResources().getDisplayMetrics().scaledDensity + 0.5f))) {
            event.getY();
            float scaledDensity = view.getContext().getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        }
        PopupState popupState = state;
        if (popupState == null) {
            return true;
        }
        // Starts from the state's flag. When a callback exists, a DelayedAction is posted to the
        // fragment handler 150 ms later, and the flag is replaced by the fragment's paused state.
        boolean highlighted = popupState.highlighted;

        AutoTrackingHelper helper = callback;
        if (helper != null) {
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            TodayFragment fragment = helper.fragment;
            fragment.handler.postDelayed(new DelayedAction(helper, 19), 150L);
            highlighted = fragment.isPaused;
        }
        // When set, a tap inside the ready target also shows the tracking prompt. The popup is
        // then dismissed wherever the tap landed, and dismiss failures are only printed.
        if (highlighted) {
            PopupState currentState = state;
            if (currentState != null) {
                View anchor = currentState.view;
                if (anchor != null && currentState.ready && (ViewBounds.getWindowRect(anchor, 0, 0)).contains((int) event.getX(), (int) event.getY())) {
                    AutoTrackingHelper helper2 = callback;
                    if (helper2 != null) {
                        TrackingPrompt prompt = anchorView;
                        if (prompt != null) {
                            helper2.showTrackingPrompt(prompt);
                        }
                    }
                }
            }
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After a completed dismiss, state is null and this block is skipped. Otherwise a tap
        // inside the ready target dismisses unless showTrackingPrompt returns false.
        PopupState activeState = state;
        if (activeState != null) {
            View anchor = activeState.view;
            if (anchor != null && activeState.ready && (ViewBounds.getWindowRect(anchor, 0, 0)).contains((int) event.getX(), (int) event.getY())) {
                AutoTrackingHelper helper2 = callback;
                TrackingPrompt prompt;
                boolean canDismiss;
                if (helper2 != null && (prompt = anchorView) != null) {
                    canDismiss = helper2.showTrackingPrompt(prompt);
                } else {
                    // Without a callback or anchor there is nothing to refuse, so the tap
                    // dismisses.
                    canDismiss = true;
                }
                if (canDismiss) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }
}
