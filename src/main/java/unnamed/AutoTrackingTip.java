/*
 * Shows a tip panel at the bottom of the Today screen and takes it away again. It inflates the
 * panel once from a ViewStub, slides it in and out with view animations, pulses a dot image, and
 * passes drag gestures through to the RecyclerView under it. The flags isAppearing and isHiding
 * make show and hide cancel each other's animation rather than run together, and at most one
 * pre-draw listener is kept registered. Once the tip is showing, scheduleShow either watches the
 * view model's step data or posts hideRunnable to run in 8 seconds. dismiss cancels the post, the
 * observer and the pulse, and then slides the tip out.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.common.ConstantType;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel;

public final class AutoTrackingTip {
    public final TodayFragment fragment;
    public ViewStub viewStub;
    public View tipView;
    public AppCompatImageView dotImage;
    public AnimatorSet pulseAnimator;
    /**
     * Each show, hide and schedule path checks this first and does nothing once it is true.
     */
    public boolean destroyed;
    public boolean isShowing;
    /**
     * Read in inflateAndShow from ViewConfiguration. onTouch doubles it before deciding that a
     * gesture is a drag.
     */
    public int touchSlop;
    public RecyclerView recyclerView;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, so they can be replayed to the RecyclerView
     * once a drag starts.
     */
    public float downX;
    public float downY;
    public boolean dragging;
    /**
     * SystemClock.uptimeMillis() at the end of the last drag that was passed to the list.
     */
    public long lastDragEnd;
    public boolean isAppearing;
    public boolean isHiding;
    /**
     * The pre-draw listener that has not fired yet, if any. It is removed before every new show or
     * hide.
     */
    public PreDrawListener preDrawTracker;
    /**
     * True while hideRunnable is posted, so scheduleShow does not post it a second time.
     */
    public boolean dismissScheduled;
    public boolean observing;
    public boolean pending;
    public ResultCallback8 dataObserver;
    /**
     * Built once in the constructor, so that removeCallbacks in dismiss matches the same instance
     * that postDelayed queued.
     */
    public final DispatchRunnable4 hideRunnable;

    static {
        StringResolver.resolve("", "");
    }

    public AutoTrackingTip(TodayFragment fragment) {
        super();
        StringResolver.resolve("", "");
        this.fragment = fragment;
        hideRunnable = new DispatchRunnable4(this, 6);
    }

    public final void hide() {

        if (!destroyed && tipView != null && !isHiding) {

            View tip = tipView;
            // Drops a pending slide-in, so it cannot start on the next frame after the slide-out
            // has begun.
            removePreDrawListener(tip);

            if (isAppearing) {
                tip.animate().cancel();
                isAppearing = false;
            }

            isHiding = true;
            // Moving the tip by its own height puts it just below where it is laid out. For
            // example, a 120 px tall tip animates to translationY 120.
            float h = tip.getHeight();

            tip.animate()
                    .translationY(h)
                    .setDuration(180L)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimationCallbackAdapter(0, this, tip))
                    .start();
        }
    }

    public final void show() {
        if (!destroyed && tipView != null && !isAppearing) {

            View tip = tipView;
            // Only one pre-draw listener may be live. A listener left from an earlier show would
            // otherwise fire as well.
            removePreDrawListener(tip);

            if (isHiding) {
                // Stops the slide-out that is running, so the slide-in does not run against it.
                tip.animate().cancel();
            }

            isAppearing = true;
            // The view is made visible before the listener is added, so it takes part in layout
            // and the next pre-draw pass sees its size.
            tip.setVisibility(View.VISIBLE);

            // The work is left to a pre-draw listener so that it runs once the tip has been
            // measured. The listener is kept so that hide or a later show can remove it.
            PreDrawListener l = new PreDrawListener(tip, this, 0);
            preDrawTracker = l;
            tip.getViewTreeObserver().addOnPreDrawListener(l);
        }
    }

    public final boolean canShow(boolean bl) {
        boolean widgetsFlag = StepUtils.widgetsFeatureFlag;

        TodayFragment frag = fragment;
        Context ctx = frag.getHostContext();

        // Refuses when there is no context, when the fragment is not attached, or when the tip is
        // already up.
        if (ctx == null || !frag.isAttached() || isShowing) return false;
        if (!StepUtils.isFeatureEnabled(110, ctx)) return false;
        if (StepUtils.intSetting(0, ctx, null, StringResolver.resolve("", "")) == 1) return false;

        String cachedValue = FeatureGate.cachedValue;
        if (!FeatureGate.resolveTypeFlag(ctx, ConstantType.C)) {
            String key = StringResolver.resolve("", "");
            // Writes 1 under a setting key before refusing, when the type flag check fails.
            StepUtils.intSetting(0, ctx, 1, key);
            return false;
        }

        // On Android 10 (API 29) and above, with bl set, the result rests only on the permission
        // check, where 0 is PERMISSION_GRANTED. The floating-entry block is not checked on this
        // path.
        if (bl && Build.VERSION.SDK_INT >= 29) {
            String perm = StringResolver.resolve("", "");
            return PermissionUtil.checkSelfPermission(ctx, perm) == 0;
        }

        return !frag.floatingEntryHelper.isBlocked;
    }

    public final void removePreDrawListener(View view) {
        PreDrawListener l = preDrawTracker;
        if (l == null) return;
        if (view != null) {
            ViewTreeObserver vto = view.getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
            // so only a live one is used. The field is cleared either way.
            if (vto.isAlive()) vto.removeOnPreDrawListener(l);
        }
        preDrawTracker = null;
    }

    public final void dismiss() {
        View tip = tipView;
        if (tip == null) return;

        // Cancels the pending auto-hide first, so it cannot fire on a tip that is already being
        // dismissed.
        tip.removeCallbacks(hideRunnable);
        dismissScheduled = false;
        unobserveSteps();
        observing = false;
        pending = false;
        hide();
        stopPulse();
        fragment.floatingEntryHelper.tipDismissed = true;
        isShowing = false;

        HostActivity host = fragment.getHostActivity();
        // The flags are cleared only when the iv_more_end button is on screen and the host is a
        // MainActivity.
        if (isHighlightVisible() && host instanceof MainActivity) {
            ((MainActivity) host).clearPendingFlags(268435456);
        }
    }

    public final void dispatchToRecycler(MotionEvent event) {
        View rv = this.recyclerView;
        if (rv == null) return;

        int[] loc = new int[2];
        // The event's raw screen position is turned into the list's own coordinates. For example,
        // raw (500, 1400) with the list at screen (0, 300) becomes (500, 1100).
        rv.getLocationOnScreen(loc);

        // The event is copied so the caller's event is not changed. The copy is recycled after
        // dispatch.
        MotionEvent clone = MotionEvent.obtain(event);
        clone.setLocation(
                event.getRawX() - loc[0],
                event.getRawY() - loc[1]
        );
        rv.dispatchTouchEvent(clone);
        clone.recycle();
    }

    public final void dispatchDownToRecycler(int action, float x, float y, MotionEvent event) {
        View rv = this.recyclerView;
        if (rv == null) return;

        int[] loc = new int[2];
        rv.getLocationOnScreen(loc);

        // A new event with the given action at the given raw point. It keeps the original down
        // time, so the list treats the replayed down and move as one gesture.
        MotionEvent synth = MotionEvent.obtain(
                event.getDownTime(),
                event.getEventTime(),
                action,
                x - loc[0],
                y - loc[1],
                event.getMetaState()
        );
        rv.dispatchTouchEvent(synth);
        synth.recycle();
    }

    public final void trackAndDismiss(boolean clicked) {
        View tip = tipView;
        if (tip == null) return;

        // Logs one of two events, depending on whether the tip was clicked, and then dismisses it.
        if (clicked) {
            String action = StringResolver.resolve("", "");
            CommonUtils4.logEventWithSuffix(tip.getContext(), action, StringResolver.resolve("", ""), EventParams.create());
        } else {
            String action = StringResolver.resolve("", "");
            CommonUtils4.logEventWithSuffix(tip.getContext(), action, StringResolver.resolve("", ""), EventParams.create());
        }

        dismiss();
    }

    public final boolean isHighlightVisible() {
        boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
        View rv = recyclerView;
        if (rv == null) return false;

        View btn = rv.findViewById(R.id.iv_more_end);
        if (btn == null || btn.getVisibility() != View.VISIBLE) return false;

        Rect r = new Rect();
        // getGlobalVisibleRect returns false when the view is fully clipped. A zero-width or
        // zero-height rect also counts as not visible.
        boolean vis = btn.getGlobalVisibleRect(r);
        int[] loc = new int[2];
        btn.getLocationOnScreen(loc);
        rv.getLocationOnScreen(loc);
        return vis && r.width() > 0 && r.height() > 0;
    }

    // Drags on the tip are forwarded to the list below it; plain taps go to the touched view.
    public final void onTouch(MotionEvent event, View circle) {
        if (this.recyclerView == null) return;

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // For example, with a touchSlop of 8 px the finger must move more than 16 px
                    // on either axis before a drag begins.
                    int slop = touchSlop * 2;

                    if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragging = true;
                        // The list never received the first down, so it is replayed at the
                        // starting point, followed by a move to the current point.
                        dispatchDownToRecycler(MotionEvent.ACTION_DOWN, downX, downY, event);
                        dispatchDownToRecycler(MotionEvent.ACTION_MOVE, event.getRawX(), event.getRawY(), event);
                    }
                } else {
                    dispatchToRecycler(event);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dispatchToRecycler(event);
                    // Sends the final up or cancel so the list can finish its scroll or fling.
                    lastDragEnd = SystemClock.uptimeMillis();
                } else if (action == MotionEvent.ACTION_UP && circle != tipView && circle.hasOnClickListeners()) {
                    circle.performClick();
                }
                dragging = false;
                break;
        }
    }

    public final void unobserveSteps() {
        ResultCallback8 obs = dataObserver;
        if (obs == null) return;

        TodayViewModel vm = fragment.viewModel;
        if (vm != null) {
            MutableState data = vm.stepCount;
            // Removes the same observer instance that scheduleShow registered, and then forgets
            // it.
            if (data != null) data.removeObserver(obs);
        }

        dataObserver = null;
    }

    // With steps already counted, the tip waits on the step data; otherwise it is hidden after a delay.
    public final void scheduleShow() {
        if (destroyed || !isShowing || tipView == null) return;

        TodayFragment frag = fragment;
        Context ctx = frag.getHostContext();
        if (ctx == null) return;

        // Without a step sensor, neither an observer nor the auto-hide is set up.
        if (!FeatureGate.hasStepSensor(ctx)) {
            boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
            return;
        }

        // Returns when a hide is already posted, when the step data is already being watched, or
        // when StepUtils.steps is 0.
        if (dismissScheduled || observing || StepUtils.steps == 0) return;

        if (frag.getHostActivity() instanceof MainActivity) {
            TodayViewModel vm = frag.viewModel;
            if (vm != null) {
                Integer steps = (Integer) vm.stepCount.getValue();
                // Only a positive step count in the view model leads to watching the data. A null
                // or zero count falls through to the timed hide.
                if (steps != null && steps > 0) {
                    if (!destroyed && tipView != null && frag.isAttached()) {
                        TodayViewModel model = frag.viewModel;
                        if (model == null) return;

                        observing = true;
                        ResultCallback8 obs = new ResultCallback8(this, 0);
                        dataObserver = obs;
                        model.stepCount.observe(frag.getViewOwner(), obs);
                    }
                    return;
                }
            }
        }

        if (!destroyed && isShowing) {
            View tip = tipView;
            if (tip != null) {
                dismissScheduled = true;
                // Auto-hide after 8000 ms. dismiss removes this callback again.
                tip.postDelayed(hideRunnable, 8000L);
            }
        }
    }

    public final void inflateAndShow() {
        TodayFragment frag = fragment;

        if (!frag.isAttached() || destroyed) return;

        ViewStub stub = viewStub;

        // A ViewStub can be inflated only once, so the stub is cleared and later calls reuse
        // tipView.
        if (tipView == null && stub != null) {
            View inflated = stub.inflate();
            tipView = inflated;
            viewStub = null;

            if (inflated != null) {
                Context ctx = frag.getHostContext();
                if (ctx != null) {
                    touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
                    // The tip, the got-it button and the how button share one touch listener type,
                    // told apart by the last argument 0, 1 and 2.
                    inflated.setOnTouchListener(new TipTouchListener(this, 0));

                    TextView title = (AppCompatTextView) inflated.findViewById(R.id.tv_auto_tracking_title);
                    if (title != null) title.setText(2131886232);

                    dotImage = inflated.findViewById(R.id.iv_auto_tracking_dot);

                    View btn = inflated.findViewById(R.id.tv_auto_tracking_got_it);
                    if (btn != null) {
                        btn.setOnClickListener(new GotItClickListener(this));
                        btn.setOnTouchListener(new TipTouchListener(this, 1));
                    }

                    AppCompatTextView howBtn = inflated.findViewById(R.id.tv_auto_tracking_how);
                    if (howBtn != null) {
                        // Adds underlining to the how button's text while keeping its existing
                        // paint flags.
                        howBtn.setPaintFlags(howBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        howBtn.setOnClickListener(new HowClickListener(this));
                        howBtn.setOnTouchListener(new TipTouchListener(this, 2));
                    }
                }
            }
        }

        final View tip = tipView;
        if (tip == null) return;

        show();
        AppCompatImageView dot = dotImage;

        if (dot != null && !destroyed) {
            // Any earlier pulse is stopped first, so repeated calls do not stack animators on the
            // dot.
            stopPulse();

            // The dot grows from 1.0 to 1.6 and back without end. With REVERSE and 1100 ms, one
            // full grow-and-shrink takes 2200 ms.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(dot, View.SCALE_X, 1.0f, 1.6f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(dot, View.SCALE_Y, 1.0f, 1.6f);

            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            scaleY.setRepeatMode(ValueAnimator.REVERSE);

            AnimatorSet anim = new AnimatorSet();
            anim.playTogether(scaleX, scaleY);
            anim.setDuration(1100L);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
            pulseAnimator = anim;
        }

        // This is set before scheduleShow, which returns at once unless isShowing is true.
        isShowing = true;

        CommonUtils4.logEventWithSuffix(tip.getContext(), StringResolver.resolve("", ""), StringResolver.resolve("", ""), EventParams.create());

        Context ctx = tip.getContext();
        String key = StringResolver.resolve("", "");
        // Stores 1 under a setting key once the tip has been shown.
        StepUtils.intSetting(0, ctx, 1, key);

        scheduleShow();
    }

    public final void stopPulse() {
        AnimatorSet anim = pulseAnimator;
        if (anim != null) anim.cancel();
        pulseAnimator = null;

        View dot = dotImage;
        if (dot != null) {
            // Cancelling leaves the dot at its mid-pulse scale, so it is reset to 1.0 here.
            dot.setScaleX(1.0f);
            dot.setScaleY(1.0f);
        }
    }
}
