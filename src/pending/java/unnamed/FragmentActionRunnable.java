/*
 * Runs one of several TodayFragment tasks chosen by actionId, reading and writing the fragment's
 * fields directly. Action 0 stamps the step-event time and refreshes, and 1 settles state once the
 * RecyclerView item animations end. Action 2 builds, sizes and animates the goal tip over the step
 * card, 3 shows the auto-tracking tip, and any other id opens the weight-goal flow. Each branch
 * checks its own preconditions again and returns quietly when they fail.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.ItemType2;
import stepcounter.pedometer.stepstracker.widgets.CatchGridLayoutManager;

public final class FragmentActionRunnable implements Runnable {
    public final int actionId;
    public final TodayFragment fragment;

    public FragmentActionRunnable(TodayFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = actionId;
        TodayFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                String actionConfigChanged = TodayFragment.ACTION_CONFIG_CHANGED;
                // Uses the monotonic elapsedRealtime clock, so changes to the wall clock do not
                // shift the stored time.
                fragment.lastStepEventTime = SystemClock.elapsedRealtime();
                fragment.tryRefreshData();
                return;
            }
            case 1: {
                RecyclerView recyclerView = fragment.recyclerView;
                if (recyclerView != null) {
                    androidx.recyclerview.widget.e itemAnimator = recyclerView.getItemAnimator();
                    // With no item animator there is nothing to wait for, so the end state is
                    // applied at once: the removal flag is cleared and the layout manager's
                    // pendingOffset is reset to 0.
                    if (itemAnimator == null) {
                        fragment.animatingRemoval = false;
                        RecyclerView recyclerView2 = fragment.recyclerView;
                        if (recyclerView2 != null) {
                            recyclerView2.setItemAnimator(null);
                        }
                        CatchGridLayoutManager catchGridLayoutManager = fragment.layoutManager;
                        if (catchGridLayoutManager != null) {
                            catchGridLayoutManager.pendingOffset = 0;
                        }
                        return;
                    }
                    // The task runs directly when g() returns false; otherwise it is added to the
                    // animator's b list. Both paths share the same end handling in
                    // AnimationsFinishedTask.
                    AnimationsFinishedTask finishedTask = new AnimationsFinishedTask(fragment, 1);
                    if (!itemAnimator.g()) {
                        finishedTask.onAnimationsFinished();
                        return;
                    } else {
                        itemAnimator.b.add(finishedTask);
                        return;
                    }
                }
                return;
            }
            case 2: {
                ContextAvailability placementHolder = fragment.cardHelper;
                Activity activity = fragment.getActivity();
                // Bails out before touching any view when the activity is gone or finishing, or
                // when the list is not set up.
                if (activity == null || activity.isDestroyed() || activity.isFinishing() || fragment.recyclerView == null) {
                    return;
                }
                TodayUiState todayUiState = fragment.todayState;
                // A goal of 0 or less ends here, which also keeps the division below from dividing
                // by zero.
                if (todayUiState == null || todayUiState.goal <= 0) {
                    return;
                }
                // The tip needs its anchor card. STEP_CARD_ALT is searched for when
                // cardHelper.isAvailable() is true and STEP_CARD otherwise; a negative index means
                // that card is not in the list.
                if (fragment.indexOfItem(placementHolder.isAvailable() ? ItemType2.STEP_CARD_ALT : ItemType2.STEP_CARD) < 0) {
                    return;
                }
                TodayUiState state = fragment.todayState;
                // Only partial progress gets the tip: 3000 of 6000 steps gives 0.5 and continues,
                // while 0 steps, or 6000 of 6000 giving 1.0, returns.
                if (state.current <= 0 || ((float) state.current) / ((float) state.goal) >= 1.0f) {
                    return;
                }
                ActivityHelper.prepare(activity);
                Context ctx = fragment.getContext();
                // After ActivityHelper.prepare, the context, views and activity are checked again,
                // and the goal is read again from the state.
                if (fragment.recyclerView != null && fragment.todayState != null && ctx != null && fragment.isActivityAlive() && fragment.getContext() != null) {
                    int goalMeta = fragment.todayState.goal;
                    if (goalMeta <= 0) {
                        return;
                    }
                    ScrollOffsetHolder guideHelper = fragment.guideHelper;
                    if (guideHelper == null) {
                        return;
                    }
                    // A guide that is already showing is left alone, so repeated runs do not
                    // rebuild the tip.
                    if (!guideHelper.showing) {
                        // From here the remaining count uses the shared StepUtils.steps, not
                        // todayState.current. A goal of 6000 with 4200 steps gives 1800, and
                        // reaching the goal returns.
                        int currentSteps = StepUtils.steps;
                        if (currentSteps >= goalMeta) {
                            return;
                        }
                        int stepsRemaining = goalMeta - currentSteps;
                        // A positive streak before today selects the welcome-back strings. These
                        // also take the streak plus one, so a streak of 4 shows 5.
                        boolean welcomeBackShown = StepUtils.streakBeforeToday > 0;
                        String prefix = StringResolver.resolve("", "");
                        String keyPart1;
                        String keyPart2;
                        if (welcomeBackShown) {
                            keyPart1 = "";
                            keyPart2 = "";
                        } else {
                            keyPart1 = "";
                            keyPart2 = "";
                        }
                        String key = prefix.concat(StringResolver.resolve(keyPart1, keyPart2));
                        int lastIntroType = StepUtils.intSetting(0, ctx, null, key);
                        // Any stored value other than 0 or 1 is treated as 0.
                        if (lastIntroType != 0 && lastIntroType != 1) {
                            lastIntroType = 0;
                        }
                        String tipText;
                        // Passes the opposite of lastIntroType under the same key, 1 after 0 and 0
                        // after 1, and picks the matching string variant below, so that
                        // consecutive showings can alternate between two texts.
                        if (lastIntroType == 0) {
                            StepUtils.intSetting(-1, ctx, 1, key);
                        } else {
                            StepUtils.intSetting(-1, ctx, 0, key);
                        }
                        if (welcomeBackShown) {
                            String welcomeBackCount = String.valueOf(StepUtils.streakBeforeToday + 1);
                            String steps = String.valueOf(stepsRemaining);
                            if (lastIntroType == 0) {
                                tipText = ctx.getString(2131887278, steps, welcomeBackCount);
                            } else {
                                tipText = ctx.getString(2131887279, steps, welcomeBackCount);
                            }
                        } else {
                            if (lastIntroType == 0) {
                                tipText = ctx.getString(2131887276, String.valueOf(stepsRemaining));
                            } else {
                                tipText = ctx.getString(2131887277, String.valueOf(stepsRemaining));
                            }
                        }
                        // The card index is looked up again right before positioning, because the
                        // tip is placed against it.
                        int targetIndex = fragment.indexOfItem(placementHolder.isAvailable() ? ItemType2.STEP_CARD_ALT : ItemType2.STEP_CARD);
                        if (targetIndex < 0) {
                            return;
                        }
                        Log.d(StringResolver.resolve("", ""), StringResolver.resolve("", "") + targetIndex);
                        ScrollOffsetHolder guideHelper2 = fragment.guideHelper;
                        int lastIndex = guideHelper2.targetIndex;
                        Lazy destinationLazy = guideHelper2.endMargin;
                        // A target that differs from last time clears scrolled and scrollOffset,
                        // so scroll state for the old card does not carry over.
                        if (lastIndex != targetIndex) {
                            guideHelper2.scrolled = false;
                            guideHelper2.scrollOffset = 0;
                        }
                        guideHelper2.targetIndex = targetIndex;
                        View tip = guideHelper2.tipView;
                        // The getClass call throws NullPointerException before setText if no text
                        // was chosen.
                        tipText.getClass();
                        TextView textView = guideHelper2.textView;
                        textView.setText(tipText);
                        Context insetsContext = guideHelper2.context;
                        int displayWidth = insetsContext.getResources().getDisplayMetrics().widthPixels;
                        float dotSize = insetsContext.getResources().getDimension(R.dimen.cm_dp_32);
                        float arrowWidth = insetsContext.getResources().getDimension(R.dimen.cm_dp_16);
                        float arrowInset = insetsContext.getResources().getDimension(R.dimen.cm_dp_8);
                        float arrowTipWidth = insetsContext.getResources().getDimension(R.dimen.cm_dp_16);
                        float maxWidthRatio = (float) displayWidth;
                        SparseArray textWidthCache = TextFitUtils.textWidthCache;
                        TextPaint paint = textView.getPaint();
                        // The text is laid out at 67% of the screen width and its first line is
                        // measured. The tip width adds the four dimensions to that line and is
                        // capped at 86%. On a 1080 px screen the layout width is 723 and the cap
                        // is 928, so a raw 612.3 rounds up to 613 and a raw 950 becomes 928.
                        int paintKey = (int) (maxWidthRatio * 0.67f);
                        float textLines = TextFitUtils.buildLayout(paintKey, new TextPaint(paint), tipText).getLineWidth(0);
                        float tipWidthRaw = textLines + dotSize + arrowWidth + arrowInset + arrowTipWidth + 0.0f;
                        int tipWidthMax = (int) (maxWidthRatio * 0.86f);
                        int tipWidth = tipWidthRaw < tipWidthMax ? new BigDecimal(String.valueOf(tipWidthRaw)).setScale(0, RoundingMode.UP).intValue() : tipWidthMax;
                        // Sets the tip's left edge so that its far end sits endMargin from the
                        // right: with endMargin 48, 1080 - 613 - 48 = 419. When rtl's value is
                        // true, tipX is the margin itself instead.
                        int translationX = (displayWidth - tipWidth) - ((Number) destinationLazy.getValue()).intValue();
                        if (!((Boolean) guideHelper2.rtl.getValue()).booleanValue()) {
                            guideHelper2.tipX = translationX;
                        } else {
                            guideHelper2.tipX = ((Number) destinationLazy.getValue()).intValue();
                        }
                        // Measures the tip at tipWidth so that the layout call can use its
                        // measured height.
                        tip.measure(View.MeasureSpec.makeMeasureSpec(tipWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        tip.layout(translationX, 0, tipWidth + translationX, tip.getMeasuredHeight());
                        ScrollOffsetHolder guideHelper3 = fragment.guideHelper;
                        RecyclerView recycler = fragment.recyclerView;
                        AnimatorSet animator = guideHelper3.animatorSet;
                        recycler.getClass();
                        // Both flags are set before anything starts, so another run while this
                        // guide plays skips the whole block.
                        if (!guideHelper3.showing && !guideHelper3.animating) {
                            System.currentTimeMillis();
                            guideHelper3.showing = true;
                            guideHelper3.animating = true;
                            // The touch listener is created once per guide helper and reused on
                            // later showings.
                            if (guideHelper3.touchListener == null) {
                                guideHelper3.touchListener = new GuideTouchListener(guideHelper3);
                            }
                            GuideTouchListener animationListener = guideHelper3.touchListener;
                            if (animationListener != null) {
                                recycler.b0(animationListener);
                                recycler.p.add(animationListener);
                            }
                            // Any earlier sequence is cancelled, and the shake and fade values are
                            // zeroed, before the new animators are added.
                            animator.cancel();
                            guideHelper3.shakeOffset = 0.0f;
                            guideHelper3.fadeProgress = 0.0f;
                            // Fade-in and fade-out share alphaScale, while the shake uses its own
                            // holder; both holders start at -1.
                            FloatHolder alphaScale = new FloatHolder();
                            alphaScale.value = -1.0f;
                            FloatHolder alphaScale2 = new FloatHolder();
                            alphaScale2.value = -1.0f;
                            ValueAnimator anim1 = ValueAnimator.ofFloat(0.0f, 1.0f);
                            anim1.setDuration(guideHelper3.fadeInDuration);
                            anim1.addUpdateListener(new GuideUpdateListener(guideHelper3, alphaScale, recycler, 0));
                            // The shake swings between minus and plus half of shakeDistance,
                            // passing through 0 between swings and ending at 0, so the tip comes
                            // to rest where it began.
                            ValueAnimator anim2 = ValueAnimator.ofFloat(0.0f, -guideHelper3.shakeDistance() / 2.0f, 0.0f, guideHelper3.shakeDistance() / 2.0f, 0.0f, -guideHelper3.shakeDistance() / 2.0f, 0.0f, guideHelper3.shakeDistance() / 2.0f, 0.0f);
                            anim2.setDuration(guideHelper3.shakeDuration);
                            anim2.setRepeatCount(0);
                            anim2.addUpdateListener(new GuideUpdateListener(guideHelper3, alphaScale2, recycler, 1));
                            ValueAnimator anim3 = ValueAnimator.ofFloat(1.0f, 0.0f);
                            anim3.setDuration(guideHelper3.fadeOutDuration);
                            anim3.addUpdateListener(new GuideUpdateListener(guideHelper3, alphaScale, recycler, 2));
                            anim3.addListener(new GuideEndListener(guideHelper3, recycler, 1));
                            // Plays fade-in, shake and fade-out one after another. The
                            // GuideEndListener belongs only to the last step, while
                            // IndexedAnimatorListener watches the whole set.
                            animator.playSequentially(anim1, anim2, anim3);
                            animator.addListener(new IndexedAnimatorListener(guideHelper3, 9));
                            animator.start();
                            recycler.postInvalidateOnAnimation();
                        }
                        // While the guide is showing, the highlight is turned on only if the
                        // scroll helper is enabled and not yet highlighted. scheduleFade tells
                        // GuideFinishedCallback whether this run turned it on.
                        if (fragment.guideHelper.showing) {
                            HighlightController scrollHelper = fragment.scrollHelper;
                            boolean scheduleFade = false;
                            if (scrollHelper.enabled && !scrollHelper.highlighted) {
                                scrollHelper.highlighted = true;
                                ExerciseGuideTooltip tooltip = scrollHelper.tooltip;
                                if (tooltip != null) {
                                    tooltip.setHighlighted(true);
                                }
                                scheduleFade = true;
                            }
                            ScrollOffsetHolder guideHelper4 = fragment.guideHelper;
                            GuideFinishedCallback listener = new GuideFinishedCallback(fragment, scheduleFade);
                            guideHelper4.getClass();
                            guideHelper4.finishListener = listener;
                        }
                    }
                }
                return;
            }
            case 3: {
                AutoTrackingTip autoTrackingTip = fragment.autoTrackingSnack;
                // The tip is shown only while the fragment is attached and canShow(true) allows
                // it, and firstStepHelper is notified afterwards.
                if (fragment.isAttached() && autoTrackingTip.canShow(true)) {
                    autoTrackingTip.inflateAndShow();
                    fragment.firstStepHelper.onTipShown();
                    return;
                }
                return;
            }
            default: {
                String actionConfigChanged = TodayFragment.ACTION_CONFIG_CHANGED;
                HostActivity dispatcher = fragment.getActivity();
                // Any other action id opens the weight-goal flow. MainActivity hosts are prepared
                // first, and other hosts skip that step.
                if (dispatcher instanceof MainActivity) {
                    ((MainActivity) dispatcher).prepareForWeightGoal();
                }
                WeightAchievementUtils instance = WeightAchievementUtils.instance;
                HostActivity activity2 = fragment.getActivity();
                instance.getClass();
                // Whether a start weight is stored selects between two showWeightGoalDialog calls,
                // both of which pass false.
                if (!WeightAchievementUtils.hasStartWeight(activity2)) {
                    HostActivity activity3 = fragment.getActivity();
                    WeightAchievementUtils.showWeightGoalDialog(activity3, false, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                    return;
                }
                HostActivity activity4 = fragment.getActivity();
                WeightAchievementUtils.showWeightGoalDialog(activity4, false, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                return;
            }
        }
    }
}
