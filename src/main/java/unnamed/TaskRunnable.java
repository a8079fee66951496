/*
 * One Runnable type that carries out several deferred UI jobs, chosen by taskType, each working on
 * the object held in target. Each case casts target to the class it expects, so a caller must pair
 * each taskType with a matching object or run throws ClassCastException. Any taskType without its
 * own case falls to default, which treats target as a FoodScanPlanGenerateActivity. Most cases
 * first check that their host is still attached, not finishing or ready, and that the views they
 * touch exist.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;



import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterHistoryActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;
import stepcounter.pedometer.stepstracker.view.OverlayMaskView;
import stepcounter.pedometer.stepstracker.widgets.LottieViewBackgroundRun;
import stepcounter.pedometer.stepstracker.widgets.PauseRippleView;

public final class TaskRunnable implements Runnable {
    /**
     * Selects which case of run executes; it is set once in the constructor.
     */
    public final int taskType;
    /**
     * Host object for the chosen case; its runtime class must match the cast in that case.
     */
    public final Object target;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    public TaskRunnable(Handler.Callback callback, Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }


    @Override
    public final void run() {
        // Only 11, 12, 15, 16, 21, 23, 24, 27 and 28 have their own branches; every other value
        // goes to default.
        switch (this. taskType) {
            case 11:
                DrinkWaterHistoryActivity drinkWaterHistoryActivity = (DrinkWaterHistoryActivity) this.target;
                // The scroll reset is skipped when the view is absent or the activity is
                // finishing.
                if (drinkWaterHistoryActivity.scrollView != null && !drinkWaterHistoryActivity.isFinishing()) {
                    drinkWaterHistoryActivity.scrollView.scrollTo(0, 0);
                }
                break;
            case 12:
                ((DrinkWaterSettingActivity) this.target).refreshViews();
                break;
            case 15:
                FoodFragment searchFragment = (FoodFragment) this.target;
                // Nothing happens unless the fragment has a context and is added.
                if (searchFragment.getContext() != null && searchFragment.isAdded()) {
                    TextView textView = searchFragment.titleView;
                    if (textView == null) {
                        // A null titleView raises an error through
                        // ObjectEquality.throwUninitialized, and the following throw stops run if
                        // that call returns; the later null checks in this case follow the same
                        // pattern.
                        ObjectEquality.throwUninitialized(MongolianIdeographicSpace.decode("", ""));
                        throw null;
                    }
                    // The close button is re-anchored only when the title wraps onto two or more
                    // lines; a one-line title leaves the layout unchanged.
                    if (textView.getLineCount() > 1) {
                        View view = searchFragment.titleView;
                        if (view == null) {
                            ObjectEquality.throwUninitialized(MongolianIdeographicSpace.decode("", ""));
                            throw null;
                        }
                        ViewParent parent = view.getParent();
                        // Calling getClass on the parent throws NullPointerException if the title
                        // has no parent, before the cast to ConstraintLayout is attempted.
                        parent.getClass();
                        ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                        // Constraints are edited on a copy taken from the layout and written back
                        // with applyTo, so the layout changes only once, after all edits.
                        LayoutConstraints clone = BooleanAppender.cloneFrom(constraintLayout);
                        View view2 = searchFragment.closeButton;
                        if (view2 == null) {
                            ObjectEquality.throwUninitialized(MongolianIdeographicSpace.decode("", ""));
                            throw null;
                        }
                        // The close button's constraint on side 4 is cleared before its side 3 is
                        // tied to the title's side 3.
                        clone.clear(view2.getId(), 4);
                        View view3 = searchFragment.closeButton;
                        if (view3 == null) {
                            ObjectEquality.throwUninitialized(MongolianIdeographicSpace.decode("", ""));
                            throw null;
                        }
                        int id = view3.getId();
                        View view4 = searchFragment.titleView;
                        if (view4 == null) {
                            ObjectEquality.throwUninitialized(MongolianIdeographicSpace.decode("", ""));
                            throw null;
                        }
                        // The margin is 2dp, converted to pixels for the current screen density.
                        clone.connectWithMargin(id, 3, view4.getId(), 3, UiUtils.dpToPx(2.0F));
                        clone.applyTo(constraintLayout);
                    }
                }
                break;
            case 16:
                FoodCountEditDialog foodCountEditDialog = (FoodCountEditDialog) this.target;
                if (foodCountEditDialog.getContext() != null) {
                    EditText editText = foodCountEditDialog.valueInput;
                    if (editText == null) {
                        ObjectEquality.throwUninitialized(MongolianIdeographicSpace.decode("", ""));
                        throw null;
                    }
                    // Selects the whole text so the next typed input replaces it; for "250" the
                    // selection spans 0 to 3.
                    editText.setSelection(0, editText.getText().length());
                }
                break;
            case 21:
                FeedbackActivityBase feedbackActivityBase = (FeedbackActivityBase) this.target;
                RecyclerView recyclerView = feedbackActivityBase.photoRecyclerView;
                // The scroll listener is added only when the photo list exists; otherwise the case
                // does nothing.
                if (recyclerView != null) {
                    recyclerView.addOnScrollListener(feedbackActivityBase.photoScrollListener);
                    break;
                }
                break;
            case 23:
                PermissionDialogFragment4 permissionDialogFragment4 = (PermissionDialogFragment4) this.target;
                // The ripple is started only when no animator set is running, so repeated runs do
                // not stack a second set on the same view.
                if (permissionDialogFragment4.getContext() != null && permissionDialogFragment4.pauseRippleView != null && (permissionDialogFragment4.animatorSet == null || !permissionDialogFragment4.animatorSet.isRunning())) {
                    // The ripple size comes from the confirm button's measured size; with a 200 by
                    // 50 button, the view becomes 228 wide and 79 tall.
                    int measuredHeight = permissionDialogFragment4.confirmButton2.getMeasuredHeight();
                    int measuredWidth = permissionDialogFragment4.confirmButton2.getMeasuredWidth();
                    PauseRippleView pauseRippleView = permissionDialogFragment4.pauseRippleView;
                    float f = (float) measuredWidth;
                    float f2 = (float) measuredHeight;
                    pauseRippleView.rippleWidth = f;
                    pauseRippleView.rippleHeight = f2;
                    permissionDialogFragment4.pauseRippleView.getLayoutParams().height = (int) (1.58f * f2);
                    permissionDialogFragment4.pauseRippleView.getLayoutParams().width = (int) (1.14f * f);
                    permissionDialogFragment4.pauseRippleView.requestLayout();
                    // Alpha, scale, visibility and progress are reset on every start, so each
                    // cycle begins from the same state.
                    permissionDialogFragment4.pauseRippleView.setAlpha(0.3f);
                    permissionDialogFragment4.pauseRippleView.setScaleX(1.0f);
                    permissionDialogFragment4.pauseRippleView.setScaleY(1.0f);
                    // Visibility 0 is View.VISIBLE.
                    permissionDialogFragment4.pauseRippleView.setVisibility(0);
                    permissionDialogFragment4.pauseRippleView.setProgress(0.0f);
                    // The property named by the decoded string rises from 0 to 0.3 and falls back
                    // to 0 over 1150 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(permissionDialogFragment4.pauseRippleView, MongolianIdeographicSpace.decode("", ""), new float[]{0.0f, 0.3f, 0.0f});
                    objectAnimator.setDuration(1150L);
                    // This 0 to 100 animator runs beside the property animator for the same 1150
                    // ms and reports each value to PhaseUpdateListener.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 100.0f);
                    ofFloat.setDuration(1150L);
                    ofFloat.addUpdateListener(new PhaseUpdateListener(permissionDialogFragment4, 4));
                    // The new set is stored on the fragment, so the running check above can see it
                    // on later runs.
                    permissionDialogFragment4.animatorSet = new AnimatorSet();
                    permissionDialogFragment4.animatorSet.setStartDelay(800L);
                    // An AnimatorSet interpolator is applied to every child animation, so both
                    // animators slow down together after the 800 ms start delay.
                    permissionDialogFragment4.animatorSet.setInterpolator(new DecelerateInterpolator());
                    permissionDialogFragment4.animatorSet.addListener(new RippleAnimatorListener(permissionDialogFragment4));
                    permissionDialogFragment4.animatorSet.playTogether(objectAnimator, ofFloat);
                    permissionDialogFragment4.animatorSet.start();
                }
                break;
            case 24:
                RippleAnimatorListener rippleAnimatorListener = (RippleAnimatorListener) this.target;
                PermissionDialogFragment4 permissionDialogFragment42 = rippleAnimatorListener.fragment;
                AnimatorSet session = permissionDialogFragment42.animatorSet;
                // While the fragment still holds its set, the set is started again with an 80 ms
                // delay in place of the earlier 800 ms.
                if (session != null) {
                    session.setStartDelay(80L);
                    permissionDialogFragment42.animatorSet.start();
                } else {
                    if (session != null) {
                        session.cancel();
                        permissionDialogFragment42.animatorSet = null;
                    }
                    View session2 = permissionDialogFragment42.pauseRippleView;
                    if (session2 != null) {
                        // Visibility 8 is View.GONE, so the ripple no longer takes layout space.
                        session2.setVisibility(8);
                    }
                }
                break;
            case 27:
                BarcodeScanFragment barcodeScanFragment = (BarcodeScanFragment) this.target;
                // Nothing is laid out until isUiReady returns true.
                if (barcodeScanFragment.isUiReady()) {
                    View view5 = barcodeScanFragment.scanAreaLayout;
                    if (view5 != null) {
                        // The scan area's side is the smallest of the layout's measured width,
                        // 77.2% of screen width and the layout's measured height; for a 1080-wide
                        // screen and a 1000 by 900 layout, 1080 * 0.772 = 833.76 truncates to 833,
                        // which is the result.
                        int min = Math.min(Math.min(view5.getMeasuredWidth(), (int) (AppUtils.getScreenWidth() * 0.772d)), barcodeScanFragment.scanAreaLayout.getMeasuredHeight());
                        ConstraintLayout constraintLayout2 = barcodeScanFragment.scanArea;
                        if (constraintLayout2 != null) {
                            LayoutConstraints constraintSet = BooleanAppender.cloneFrom(constraintLayout2);
                            // Old constraints on the scan area are cleared, then all four sides
                            // are connected to id 0 and width and height are both set to min,
                            // giving a square.
                            constraintSet.clear(R.id.layout_scan_area);
                            constraintSet.connect(R.id.layout_scan_area, 3, 0, 3);
                            constraintSet.connect(R.id.layout_scan_area, 6, 0, 6);
                            constraintSet.connect(R.id.layout_scan_area, 7, 0, 7);
                            constraintSet.connect(R.id.layout_scan_area, 4, 0, 4);
                            constraintSet.constrainWidth(R.id.layout_scan_area, min);
                            constraintSet.constrainHeight(R.id.layout_scan_area, min);
                            constraintSet.applyTo(constraintLayout2);
                        }
                        View view6 = barcodeScanFragment.coverImage;
                        if (view6 != null) {
                            // The cover fades in over animationDuration, and setListener(null)
                            // removes any listener left on this view's animator by an earlier
                            // animation.
                            view6.animate().alpha(1.0f).setDuration((long) barcodeScanFragment.animationDuration).setListener(null);
                            // Masking continues only when a context is available.
                            Context target = barcodeScanFragment.getContextOrNull();
                            if (target != null) {
                                OverlayMaskView overlayMaskView = barcodeScanFragment.overlayMaskView;
                                if (overlayMaskView != null) {
                                    overlayMaskView.setMaskColor(target.getColor(R.color.color_06080d_70));
                                    View view7 = barcodeScanFragment.coverImage;
                                    if (view7 != null) {
                                        // View.post runs SwitchRunnable later on the UI thread,
                                        // after work already queued there.
                                        view7.post(new SwitchRunnable(barcodeScanFragment, view7, overlayMaskView, target, 7));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 28:
                BubbleLayoutAnimator bubbleLayoutAnimator = (BubbleLayoutAnimator) this.target;
                // The supplier's result is cast to Boolean and unboxed, so a null result throws
                // NullPointerException.
                if ((Boolean) bubbleLayoutAnimator.layoutSupplier.invoke()) {
                    LottieViewBackgroundRun lottieView = bubbleLayoutAnimator.lottieView;
                    if (lottieView != null) {
                        // Alpha is set to 1 before the animation is prepared and played from its
                        // start.
                        lottieView.setAlpha(1.0f);
                        lottieView.prepareAnimation();
                        lottieView.playFromStart();
                    }
                }
                break;
            default:
                FoodScanPlanGenerateActivity foodScanPlanGenerateActivity = (FoodScanPlanGenerateActivity) this.target;
                // The activity must be neither destroyed nor finishing.
                if (!foodScanPlanGenerateActivity.isDestroyed() && !foodScanPlanGenerateActivity.isFinishing()) {
                    AnimatorSet animatorSet = foodScanPlanGenerateActivity.animatorSet;
                    // The set is resumed only when it exists, is paused and no loading is in
                    // progress; a running or missing set is left alone.
                    if (animatorSet != null && animatorSet.isPaused() && !foodScanPlanGenerateActivity.isLoading()) {
                        foodScanPlanGenerateActivity.animatorSet.resume();
                    }
                }
                break;
        }
    }
}
