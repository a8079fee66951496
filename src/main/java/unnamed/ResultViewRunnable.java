/*
 * Runnable bound to a food-scan result activity that picks one of three jobs by its action code.
 * Action 0 skips the reveal to its end state. It lays out the bubble animator, shows the result
 * views, hides the nutrition cards, scan container and group, and restores the continue button.
 * Action 1 animates from the first to the fourth nutrition card. Any other code does the same with
 * the result views, passing false instead of true to animateViews.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import java.util.Iterator;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanDemoResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoScanAnalyzeResultActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.view.FoodNutritionCardView;

public final class ResultViewRunnable implements Runnable {
    /**
     * Either 0, 1 or any other value; set once at construction and read only in run.
     */
    public final int action;
    public final FoodScanIapDemoScanAnalyzeResultActivity activity;

    public ResultViewRunnable(FoodScanIapDemoScanAnalyzeResultActivity analyzeResultActivity, int action) {
        this.action = action;
        activity = analyzeResultActivity;
    }

    @Override
    public final void run() {
        int resultOrIndex = action;
        FoodScanIapDemoScanAnalyzeResultActivity that = activity;
        switch (resultOrIndex) {
            case 0:
                ResultActivityCompanion companion = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // When the activity is no longer alive, the branch returns without touching any
                // view.
                if (that.isAlive() && that.isAlive()) {
                    BubbleLayoutAnimator animator = that.getBubbleLayoutAnimator();
                    float cardWidth = that.getCardStockImageView().getWidth();
                    boolean rtl = DeviceUtils.isRtl(that);
                    // Item layout takes the status bar height, the current width of the card stock
                    // image, and whether the layout runs right to left.
                    animator.layoutItems(ProfileUtils.getStatusBarHeight(that), cardWidth, rtl);
                    // Put the result animator's views into their final, fully shown state.
                    BubbleLayoutAnimator resultAnimator = that.getBubbleLayoutAnimator();
                    ScaleTransform layoutState = resultAnimator.baseTransform;
                    // The base transform, preview image, and top and bottom containers must all be
                    // set. If any is null, only this block is skipped and the rest of the branch
                    // still runs.
                    if (layoutState != null && resultAnimator.previewImage != null) {
                        View resultPanel = resultAnimator.topContainer;
                        if (resultPanel != null) {
                            View overlayView = resultAnimator.bottomContainer;
                            if (overlayView != null) {
                                // These are the end values of the reveal: translation 0,
                                // visibility 0 (VISIBLE) and alpha 1.
                                resultAnimator.applyTransform(layoutState);
                                resultPanel.setTranslationY(0.0f);
                                resultPanel.setVisibility(0);
                                overlayView.setAlpha(1.0f);
                                Iterable hiddenViews = resultAnimator.anchorViews;
                                if (hiddenViews != null) {
                                    // Visibility 8 is GONE; null entries in either list are
                                    // skipped rather than failing.
                                    for (View hiddenView : (Iterable<View>) hiddenViews) {
                                        if (hiddenView != null) {
                                            hiddenView.setVisibility(8);
                                        }
                                    }
                                }
                                Iterable shownViews = resultAnimator.contentItemViews;
                                if (shownViews != null) {
                                    for (View shownView : (Iterable<View>) shownViews) {
                                        if (shownView != null) {
                                            shownView.setVisibility(0);
                                        }
                                        if (shownView != null) {
                                            shownView.setAlpha(1.0f);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Nutrition cards are removed from the layout and the result views are made
                    // visible and fully opaque, so the results take the cards' place.
                    Iterator it = that.getNutritionCardViews().iterator();
                    while (it.hasNext()) {
                        FoodNutritionCardView view = (FoodNutritionCardView) it.next();
                        if (view != null) {
                            view.setVisibility(8);
                        }
                    }
                    Iterator it2 = that.getResultViews().iterator();
                    while (it2.hasNext()) {
                        View view2 = (View) it2.next();
                        if (view2 != null) {
                            view2.setVisibility(0);
                        }
                        if (view2 != null) {
                            view2.setAlpha(1.0f);
                        }
                    }
                    that.setResultShown(true);
                    // resultGroup and scanContainer may yield null, in which case hiding that view
                    // is skipped.
                    Group group = (Group) that.resultGroup.getValue();
                    if (group != null) {
                        group.setVisibility(8);
                    }
                    ConstraintLayout constraintLayout = (ConstraintLayout) that.scanContainer.getValue();
                    if (constraintLayout != null) {
                        constraintLayout.setVisibility(8);
                    }
                    // Fullscreen is turned off unless the activity's keepStatusBar flag is set.
                    if (!that.keepStatusBar) {
                        AppUtils.setFullscreenFlag(that, false);
                    }
                    // The continue button is reset to full alpha and scale 1 only when the bottom
                    // sheet container holds a FoodScanDemoResultFragment whose view has been
                    // created.
                    Fragment bottomSheetFragment = that.getSupportFragmentManager().findFragmentById(R.id.bottom_sheet_fragment_container);
                    if (bottomSheetFragment instanceof FoodScanDemoResultFragment) {
                        View view3 = ((FoodScanDemoResultFragment) bottomSheetFragment).getView();
                        if (view3 != null) {
                            View continueButton = view3.findViewById(R.id.btn_continue);
                            if (continueButton != null) {
                                continueButton.setAlpha(1.0f);
                                continueButton.setScaleX(1.0f);
                                continueButton.setScaleY(1.0f);
                            }
                        }
                    }
                    return;
                }
                return;
            case 1:
                ResultActivityCompanion companion2 = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // A null from getOrNull at index 0 or at index 3 ends the branch without
                // animating.
                FoodNutritionCardView view4 = (FoodNutritionCardView) CollectionUtils.getOrNull(0, that.getNutritionCardViews());
                if (view4 == null) {
                    return;
                }
                FoodNutritionCardView view5 = (FoodNutritionCardView) CollectionUtils.getOrNull(3, that.getNutritionCardViews());
                if (view5 == null) {
                    return;
                }
                // A width of 0, as before the first layout pass, also skips the animation, since
                // the views have no measured size yet.
                if (view4.getWidth() == 0 || view5.getWidth() == 0) {
                    return;
                }
                StringResolver.resolve("", "");
                that.animateViews(view4, view5, true);
                return;
            default:
                ResultActivityCompanion companion3 = FoodScanIapDemoScanAnalyzeResultActivity.Companion;
                // Runs the same checks as action 1 on the first and fourth result views, then
                // calls animateViews with false.
                View view = (View) CollectionUtils.getOrNull(0, that.getResultViews());
                if (view == null) {
                    return;
                }
                View view2 = (View) CollectionUtils.getOrNull(3, that.getResultViews());
                if (view2 == null) {
                    return;
                }
                if (view.getWidth() == 0 || view2.getWidth() == 0) {
                    return;
                }
                StringResolver.resolve("", "");
                that.animateViews(view, view2, false);
                return;
        }
    }
}
