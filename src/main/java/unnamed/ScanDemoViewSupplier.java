/*
 * Maps an integer case id to one piece of work on the food scan demo activity. Most ids look up
 * one view or a list of views by id; id 3 builds a ViewScaler from the screen's height-to-width
 * ratio, and id 4 returns one of two fixed sets of normalized points. Ids 15, 16, 17, 19, 20 and
 * 21 start animations or log events and return Unit. Each instance is bound to one activity and
 * one id, so a caller needs one instance per id and calls invoke() when it wants the value or the
 * step run. The animation cases read and write state on the activity's BubbleLayoutAnimator (frame
 * image, overlay, lottie view, card views, stored animator sets) and on the result fragment, and
 * they do nothing while isScreenActive() is false.
 */
package unnamed;

import kotlin.Unit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.AngularGradientBorderView;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanDemoResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoScanAnalyzeResultActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.view.FoodNutritionCardView;
import stepcounter.pedometer.stepstracker.widgets.LottieViewBackgroundRun;

/**
 * Resolves views and runs the animation steps of the food scan demo screen,
 * the work being chosen by the case id given at construction.
 */
public final class ScanDemoViewSupplier implements Supplier2 {
    /**
     * Fixed at construction; it picks the single branch of invoke() this instance runs, and any
     * value outside 0 to 27 falls to the default branch.
     */
    public final int caseId;
    /**
     * Every branch reads views, resources or state from this activity, so views looked up before
     * its content view is set come back null.
     */
    public final FoodScanIapDemoScanAnalyzeResultActivity activity;

    /**
     * Stores both arguments as given, with no check on the id; no work happens until invoke(), and
     * a later invoke() repeats the lookup or the animation.
     */
    public ScanDemoViewSupplier(FoodScanIapDemoScanAnalyzeResultActivity foodScanIapDemoScanAnalyzeResultActivity, int i) {
        this.caseId = i;
        this.activity = foodScanIapDemoScanAnalyzeResultActivity;
    }

    /**
     * Returns the view, list, scaler, flag or Unit for the stored case. Each call does fresh
     * lookups rather than caching them, and a cast throws ClassCastException if the layout holds a
     * view of another type under that id.
     */
    @Override
    public final Object invoke() {
        int i = this.caseId;
        // Shared return value for the cases that act only through side effects.
        Unit unit = Unit.INSTANCE;
        final FoodScanIapDemoScanAnalyzeResultActivity foodScanIapDemoScanAnalyzeResultActivity = this.activity;
        switch (i) {
            case 0: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // Cases 0, 2, 5 to 13, 18 and 22 to 27 each return one view by id; findViewById
                // yields null when the id is absent, and the cast lets that null through.
                return (ConstraintLayout) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.root);
            }
            case 1: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // Eight dark card views in fixed order, left uncast and possibly holding nulls for
                // ids missing from the layout.
                return CollectionUtils.listOf(foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.dark_card_1), foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.dark_card_2), foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.dark_card_3), foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.dark_card_4), foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.dark_card_5), foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.dark_card_6), foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.dark_card_7), foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.dark_card_8));
            }
            case 2: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AppCompatImageView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.iv_bg_food_demo_guide);
            }
            case 3: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                boolean isInMultiWindowMode = foodScanIapDemoScanAnalyzeResultActivity.isInMultiWindowMode();
                // Height over width in pixels, where the 1.0f factor makes the division float. A
                // 1080 by 2340 screen gives 2.1667, just under the 2.167 limit, and 1080 by 1920
                // gives 1.7778, just under 1.778, so it takes the short-screen path.
                float ratio = (foodScanIapDemoScanAnalyzeResultActivity.getResources().getDisplayMetrics().heightPixels * 1.0f) / foodScanIapDemoScanAnalyzeResultActivity.getResources().getDisplayMetrics().widthPixels;
                // Ratios at or above 2.167 skip this block and get a disabled scaler instead.
                if (ratio < 2.167f) {
                    float scale = 1.0f;
                    if (ratio >= 1.778f) {
                        // 0.38900006 is 2.167 minus 1.778, so the bracket grows from 0 at ratio
                        // 1.778 to about 0.389 near 2.167, and the scale falls from 1.0 to about
                        // 0.883. At ratio 2.0 it gives 1 - 0.3 * (0.389 - 0.167) = 0.9334.
                        scale = 1.0f - (0.3f * (0.38900006f - (2.167f - ratio)));
                    }
                    ViewScaler aspectRatioCardLayoutManager = new ViewScaler(foodScanIapDemoScanAnalyzeResultActivity);
                    aspectRatioCardLayoutManager.scale = scale;
                    // On short screens the scale never lets the base gap drop below 10dp
                    if (ratio < 1.778f && aspectRatioCardLayoutManager.getSize() < foodScanIapDemoScanAnalyzeResultActivity.getResources().getDimension(R.dimen.cm_dp_10) && !isInMultiWindowMode) {
                        // Applies only below ratio 1.778 and outside multi-window mode. For
                        // example, if the 10dp dimension is 27.5 px and getSize() returns 22, the
                        // scale becomes 1.25.
                        aspectRatioCardLayoutManager.scale = foodScanIapDemoScanAnalyzeResultActivity.getResources().getDimension(R.dimen.cm_dp_10) / aspectRatioCardLayoutManager.getSize();
                    }
                    return aspectRatioCardLayoutManager;
                }
                ViewScaler tallScreenLayoutManager = new ViewScaler(foodScanIapDemoScanAnalyzeResultActivity);
                // Tall screens keep the default scale but have the scaler switched off.
                tallScreenLayoutManager.enabled = false;
                return tallScreenLayoutManager;
            }
            case 4: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // Eight points in each set, the same count as the view lists of case 1 and the
                // default case. The first and sixth points are equal in both sets; on large
                // screens the other x values sit nearer the middle, such as 0.81 instead of 0.92
                // and 0.15 instead of 0.08.
                return DeviceUtils.isLargeScreen(foodScanIapDemoScanAnalyzeResultActivity) ? CollectionUtils.listOf(new NormalizedPoint(0.6f, 0.195f), new NormalizedPoint(0.81f, 0.28f), new NormalizedPoint(0.75f, 0.53f), new NormalizedPoint(0.17f, 0.25f), new NormalizedPoint(0.22f, 0.57f), new NormalizedPoint(0.239f, 0.38f), new NormalizedPoint(0.15f, 0.51f), new NormalizedPoint(0.73f, 0.46f)) : CollectionUtils.listOf(new NormalizedPoint(0.6f, 0.195f), new NormalizedPoint(0.92f, 0.31f), new NormalizedPoint(0.91f, 0.63f), new NormalizedPoint(0.113f, 0.25f), new NormalizedPoint(0.22f, 0.68f), new NormalizedPoint(0.239f, 0.38f), new NormalizedPoint(0.08f, 0.51f), new NormalizedPoint(0.7f, 0.465f));
            }
            case 5: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AppCompatImageView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.iv_bg_food_demo_guide_placeholder);
            }
            case 6: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (ConstraintLayout) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.layout_capture);
            }
            case 7: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AppCompatImageView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.iv_capture_button);
            }
            case 8: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AppCompatImageView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.iv_guide_arrow);
            }
            case 9: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (Group) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.group_guide_new);
            }
            case 10: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AppCompatTextView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.tv_guide_new_title);
            }
            case 11: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (LinearLayout) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.fl_guide_new);
            }
            case 12: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (ConstraintLayout) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.ll_guide_new);
            }
            case 13: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AppCompatImageView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.iv_guide_new_icon);
            }
            case 14: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // Boxed so it fits the Object return type; true when the activity reports its
                // screen as active.
                return Boolean.valueOf(foodScanIapDemoScanAnalyzeResultActivity.isScreenActive());
            }
            case 15: {
                // Set before the active check, so the flag is true after this call even when the
                // screen is inactive and nothing animates.
                foodScanIapDemoScanAnalyzeResultActivity.cardAnimationStarted = true;
                if (foodScanIapDemoScanAnalyzeResultActivity.isScreenActive()) {
                    BubbleLayoutAnimator bubbleAnimator = foodScanIapDemoScanAnalyzeResultActivity.getBubbleLayoutAnimator();
                    View view = bubbleAnimator.frameImage;
                    // Without the frame image there is nothing to animate, so the step ends here,
                    // before the layout check.
                    if (view == null) {
                        return unit;
                    }
                    // The supplier must return a Boolean or this cast throws; false skips both the
                    // card shift and the zoom.
                    if (((Boolean) bubbleAnimator.layoutSupplier.invoke()).booleanValue()) {
                        ViewMetrics viewMetrics = bubbleAnimator.scaleParams;
                        if (viewMetrics != null) {
                            float metricWidth = viewMetrics.totalHeight;
                            View anchorView = bubbleAnimator.previewImage;
                            if (anchorView != null) {
                                ConstraintLayout constraintLayout = bubbleAnimator.rootLayout;
                                if (constraintLayout != null) {
                                    // Offsets of the 1.33x scaled metrics, used to shift the cards container
                                    float halfShrink = (metricWidth * (-0.33000004f)) / 2;
                                    float metricLeft = viewMetrics.bottomHeight;
                                    float metricHeight = viewMetrics.middleHeight;
                                    float scaledTop = (viewMetrics.topHeight * 1.33f) + halfShrink;
                                    // With totalHeight 1000, topHeight 200 and middleHeight 500,
                                    // halfShrink is -165 and scaledTop is 266 - 165 = 101. The
                                    // middle term adds 500 * 1.33 * 0.06 = 39.9, so translationY
                                    // is the anchor's translation plus 140.9.
                                    float translationY = anchorView.getTranslationY() + scaledTop + (metricHeight * 1.33f * 0.06f);
                                    // The anchor's translation appears in both terms and cancels,
                                    // so shift is 96% of the lerp result minus translationY's
                                    // offset, 140.9 in the example above.
                                    float shift = (anchorView.getTranslationY() + Utils.lerp(metricWidth, metricLeft, 1.33f, halfShrink) - translationY) * 0.96f;
                                    // Posting runs the shift later from the layout's message queue
                                    // instead of inside this call. If the metrics, preview image
                                    // or root layout is missing, only this shift is skipped and
                                    // the zoom below still runs.
                                    constraintLayout.post(new CardShiftRunnable(bubbleAnimator, constraintLayout, shift, translationY));
                                }
                            }
                        }
                        // The view is hidden and preset to 1.4 on both axes before the animators
                        // take over.
                        view.setAlpha(0.0f);
                        view.setScaleX(1.4f);
                        view.setScaleY(1.4f);
                        PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 1.4f, 0.9f);
                        PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 1.4f, 0.9f);
                        PropertyValuesHolder thirdHolder = PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 0.0f, 1.0f);
                        ObjectAnimator appearAnimator = ObjectAnimator.ofPropertyValuesHolder(view, firstHolder, secondHolder, thirdHolder);
                        // The first animator runs 500 ms and decelerates as it ends.
                        appearAnimator.setDuration(500L);
                        appearAnimator.setInterpolator(new DecelerateInterpolator());
                        ObjectAnimator settleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 0.9f, 1.0f), PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 0.9f, 1.0f));
                        settleAnimator.setDuration(410L);
                        // This delay equals the first animator's duration, so although the set
                        // plays both together, the second runs right after the first, for 910 ms
                        // in all.
                        settleAnimator.setStartDelay(500L);
                        settleAnimator.setInterpolator(new LinearInterpolator());
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(appearAnimator, settleAnimator);
                        animatorSet.start();
                        // Kept on the bubble animator, replacing any earlier set reference.
                        bubbleAnimator.zoomAnimatorSet = animatorSet;
                    }
                }
                return unit;
            }
            case 16: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                if (foodScanIapDemoScanAnalyzeResultActivity.isScreenActive()) {
                    BubbleLayoutAnimator bubbleAnimator = foodScanIapDemoScanAnalyzeResultActivity.getBubbleLayoutAnimator();
                    if (((Boolean) bubbleAnimator.layoutSupplier.invoke()).booleanValue()) {
                        LottieViewBackgroundRun lottieViewBackgroundRun = bubbleAnimator.lottieView;
                        if (lottieViewBackgroundRun != null) {
                            lottieViewBackgroundRun.setAlpha(0.0f);
                            // Loaded with the decoded asset folder and animation, kept hidden, and
                            // set to play once through repeat count 0; this happens even when the
                            // overlay or frame image is missing.
                            lottieViewBackgroundRun.setImageAssetsFolder(StringCodec.decode("", ""));
                            lottieViewBackgroundRun.setAnimation(StringCodec.decode("", ""));
                            lottieViewBackgroundRun.setRepeatCount(0);
                        }
                        View overlayView = bubbleAnimator.gradientBorderView;
                        AppCompatImageView focusView;
                        // All three views must exist; otherwise no loading animation starts and
                        // the delayed task below is not posted.
                        if (overlayView != null && lottieViewBackgroundRun != null && (focusView = bubbleAnimator.frameImage) != null) {
                            overlayView.setAlpha(0.0f);
                            ObjectAnimator firstStep = ObjectAnimator.ofFloat(overlayView, StringCodec.decode("", ""), 0.0f, 0.5f);
                            firstStep.setDuration(830L);
                            ObjectAnimator secondStep = ObjectAnimator.ofFloat(overlayView, StringCodec.decode("", ""), 0.5f, 0.2f);
                            secondStep.setDuration(440L);
                            ObjectAnimator thirdStep = ObjectAnimator.ofFloat(overlayView, StringCodec.decode("", ""), 0.2f, 0.5f);
                            thirdStep.setDuration(650L);
                            ObjectAnimator lastStep = ObjectAnimator.ofFloat(overlayView, StringCodec.decode("", ""), 0.5f, 0.0f);
                            lastStep.setDuration(360L);
                            AnimatorSet pulseSet = new AnimatorSet();
                            // Run one after another, the four steps take 830 + 440 + 650 + 360 =
                            // 2280 ms.
                            pulseSet.playSequentially(firstStep, secondStep, thirdStep, lastStep);
                            ObjectAnimator sweepAnimator = ObjectAnimator.ofFloat(overlayView, StringCodec.decode("", ""), 0.0f, 120.0f);
                            // Same 2280 ms as the pulse chain, so the 0 to 120 sweep and the pulse
                            // finish together and the combined set ends when both do.
                            sweepAnimator.setDuration(2280L);
                            sweepAnimator.setInterpolator(new LinearInterpolator());
                            AnimatorSet loadingSet = new AnimatorSet();
                            loadingSet.playTogether(pulseSet, sweepAnimator);
                            loadingSet.addListener(new LoadingEndListener(overlayView, lottieViewBackgroundRun, focusView, bubbleAnimator, 0));
                            loadingSet.start();
                            bubbleAnimator.scanAnimatorSet = loadingSet;
                            // Posted to the lottie view's queue to run 100 ms after the set
                            // starts; the number 28 is passed to the task as it stands.
                            lottieViewBackgroundRun.postDelayed(new TaskRunnable(bubbleAnimator, 28), 100L);
                        }
                    }
                }
                return unit;
            }
            case 17: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                if (foodScanIapDemoScanAnalyzeResultActivity.isScreenActive()) {
                    BubbleLayoutAnimator bubbleAnimator = foodScanIapDemoScanAnalyzeResultActivity.getBubbleLayoutAnimator();
                    bubbleAnimator.getClass();
                    Iterable cardViews = bubbleAnimator.contentItemViews;
                    if (cardViews != null) {
                        // Extra delay added before each card, accumulated over the cards
                        List delays = CollectionUtils.listOf(0L, 160L, 150L, 120L, 0L, 100L, 70L, 0L);
                        ArrayList<Animator> cardAnimators = new ArrayList<>();
                        long startDelay = 0;
                        int index = 0;
                        for (Object item : cardViews) {
                            int nextIndex = index + 1;
                            // Guards the int counter against wrapping negative on a very long
                            // iterable.
                            if (index < 0) {
                                CollectionUtils.throwCountOverflow();
                                throw null;
                            }
                            View cardView = (View) item;
                            if (cardView != null && index < delays.size()) {
                                // Delays are summed, which gives start times of 0, 160, 310, 430,
                                // 430, 530, 600 and 600 ms for eight cards. A null card adds
                                // nothing, so the cards after it start earlier, and any card past
                                // the eighth is skipped.
                                startDelay = ((Number) delays.get(index)).longValue() + startDelay;
                                cardView.setLayerType(2, null);
                                cardView.setLayerType(1, null);
                                TextView titleView = (TextView) cardView.findViewById(R.id.tv_demo_card_title);
                                TextView descView = (TextView) cardView.findViewById(R.id.tv_demo_card_desc);
                                ObjectAnimator growFirst = ObjectAnimator.ofFloat(cardView, StringCodec.decode("", ""), 0.05f, 1.04f);
                                growFirst.setDuration(280L);
                                ObjectAnimator growSecond = ObjectAnimator.ofFloat(cardView, StringCodec.decode("", ""), 0.05f, 1.04f);
                                growSecond.setDuration(280L);
                                ObjectAnimator settleFirst = ObjectAnimator.ofFloat(cardView, StringCodec.decode("", ""), 1.04f, 1.0f);
                                settleFirst.setDuration(220L);
                                ObjectAnimator settleSecond = ObjectAnimator.ofFloat(cardView, StringCodec.decode("", ""), 1.04f, 1.0f);
                                settleSecond.setDuration(220L);
                                AnimatorSet scaleSet = new AnimatorSet();
                                scaleSet.play(growFirst).with(growSecond);
                                // The first pair runs 280 ms from 0.05 to 1.04, then the second
                                // pair starts after it and runs 220 ms back to 1.0, so the chain
                                // lasts 500 ms, the same as the reveal animator.
                                scaleSet.play(settleFirst).with(settleSecond).after(growFirst);
                                ObjectAnimator revealAnimator = ObjectAnimator.ofFloat(cardView, StringCodec.decode("", ""), 0.0f, 1.0f);
                                revealAnimator.setDuration(500L);
                                AnimatorSet cardSet = new AnimatorSet();
                                cardSet.playTogether(scaleSet, revealAnimator);
                                // An interpolator set on an AnimatorSet is passed to its child
                                // animations, so both the chain and the reveal ease in and out.
                                cardSet.setInterpolator(new AccelerateDecelerateInterpolator());
                                cardSet.setStartDelay(startDelay);
                                // The listener gets the card with its title and description views,
                                // which are null if the card lacks those ids.
                                cardSet.addListener(new CardStartListener(cardView, bubbleAnimator, titleView, descView));
                                cardAnimators.add(cardSet);
                            }
                            index = nextIndex;
                        }
                        AnimatorSet allCardsSet = new AnimatorSet();
                        // All card sets start together, each offset only by its own summed delay;
                        // with no cards the set has no children.
                        allCardsSet.playTogether(cardAnimators);
                        allCardsSet.addListener(new BubbleAnimatorListener(bubbleAnimator, 1));
                        allCardsSet.start();
                        ScanDemoViewSupplier onCardsShown = bubbleAnimator.fourthSupplier;
                        if (onCardsShown != null) {
                            // Invoked right after the cards start, not when they finish.
                            onCardsShown.invoke();
                        }
                        // Called whenever the card view list exists, even if every card in it was
                        // skipped.
                        ActivityHelper.markDone(foodScanIapDemoScanAnalyzeResultActivity);
                    }
                }
                return unit;
            }
            case 18: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AppCompatTextView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.tv_guide_new_desc);
            }
            case 19: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                if (foodScanIapDemoScanAnalyzeResultActivity.isScreenActive()) {
                    // Logs only while the screen is active, passing the application context and
                    // the current locale with the decoded arguments.
                    CommonUtils4.logEventWithSuffix(foodScanIapDemoScanAnalyzeResultActivity.getApplicationContext(), StringCodec.decode("", ""), StringCodec.decode("", ""), LocaleUtils.getLocale());
                }
                return unit;
            }
            case 20: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                if (foodScanIapDemoScanAnalyzeResultActivity.isScreenActive()) {
                    Fragment fragment = foodScanIapDemoScanAnalyzeResultActivity.getSupportFragmentManager().findFragmentById(R.id.bottom_sheet_fragment_container);
                    // Nothing happens unless the container holds this fragment type; instanceof
                    // also rejects a null fragment.
                    if (fragment instanceof FoodScanDemoResultFragment) {
                        FoodScanDemoResultFragment foodScanDemoResultFragment = (FoodScanDemoResultFragment) fragment;
                        float startScale = foodScanDemoResultFragment.buttonStartScale;
                        View rootView = foodScanDemoResultFragment.getView();
                        // A fragment with no view yet, or no button under that id, leaves the
                        // button unanimated.
                        View continueButton = rootView != null ? rootView.findViewById(R.id.btn_continue) : null;
                        if (continueButton != null) {
                            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(continueButton, StringCodec.decode("", ""), 0.0f, 1.0f);
                            showAnimator.setDuration(350L);
                            // Both holders go from the fragment's start value up to 1.1 and back
                            // to 1.0 over 400 ms, while the 350 ms animator goes from 0 to 1. With
                            // a start of 0.8, the button passes 1.1, 0.1 above its final value,
                            // before settling.
                            ObjectAnimator popAnimator = ObjectAnimator.ofPropertyValuesHolder(continueButton, PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), startScale, 1.1f, 1.0f), PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), startScale, 1.1f, 1.0f));
                            popAnimator.setDuration(400L);
                            AnimatorSet buttonSet = new AnimatorSet();
                            buttonSet.playTogether(showAnimator, popAnimator);
                            buttonSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            buttonSet.start();
                            // Stored on the fragment, replacing any earlier reference.
                            foodScanDemoResultFragment.buttonAnimator = buttonSet;
                        }
                    }
                }
                return unit;
            }
            case 21: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                if (foodScanIapDemoScanAnalyzeResultActivity.isScreenActive()) {
                    // Same active-screen guard as case 19 before logging.
                    CommonUtils4.logEventWithSuffix(foodScanIapDemoScanAnalyzeResultActivity.getApplicationContext(), StringCodec.decode("", ""), StringCodec.decode("", ""), LocaleUtils.getLocale());
                }
                return unit;
            }
            case 22: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AppCompatImageView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.iv_cover);
            }
            case 23: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (AngularGradientBorderView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.agb_border);
            }
            case 24: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (LottieViewBackgroundRun) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.lottieScanView);
            }
            case 25: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (ConstraintLayout) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.layout_cards_container);
            }
            case 26: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                return (FrameLayout) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.bottom_sheet_container);
            }
            case 27: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // This is the container id that case 20 searches for the result fragment; here the
                // container view itself is returned.
                return (FrameLayout) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.bottom_sheet_fragment_container);
            }
            default: {
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // Reached by every id not listed above, including negatives and 28 upward. Returns
                // the eight nutrition cards, and the casts pass nulls through for missing ids.
                return CollectionUtils.listOf((FoodNutritionCardView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.card_1), (FoodNutritionCardView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.card_2), (FoodNutritionCardView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.card_3), (FoodNutritionCardView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.card_4), (FoodNutritionCardView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.card_5), (FoodNutritionCardView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.card_6), (FoodNutritionCardView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.card_7), (FoodNutritionCardView) foodScanIapDemoScanAnalyzeResultActivity.findViewById(R.id.card_8));
            }
        }
    }
}
