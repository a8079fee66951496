/*
 * Handles clicks from a FoodScanResultFragment, with the behavior fixed by the action type given
 * at construction. Action 0 looks up the fragment's current entry through its result view and logs
 * an event unless the fragment was opened from history. It then prepares the nutrient calculator
 * and shows the entry's FoodAnalysisResult, falling back to the fragment's lastResult. Any other
 * action logs an event for fragments opened from history and opens the feedback screen, but only
 * when z() returns a non-null context.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanResultFragment;

public final class FoodScanResultClickListener implements UnaryCallback {
    public final int actionType;
    public final FoodScanResultFragment fragment;

    public FoodScanResultClickListener(FoodScanResultFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object v) {
        Unit unit = Unit.INSTANCE;
        FoodScanResultFragment foodScanResultFragment = this.fragment;
        switch (actionType) {
            case 0:
                FoodResultView foodResultView = foodScanResultFragment.resultView;
                FoodNutrientCalculator foodNutrientCalculator = foodScanResultFragment.nutrientCalculator;
                FoodResultDetails details;
                FoodResultEntry entry;
                final FoodAnalysisResult result;
                // Any link in this chain may be null: a missing result view, missing details or no
                // entry for entryId leaves result null, which selects the lastResult fallback
                // below.
                if (foodResultView != null && (details = foodResultView.getDetails()) != null && (entry = details.getEntry(foodScanResultFragment.entryId)) != null)
                    result = entry.result;
                else
                    result = null;

                // This action logs only for scans not opened from history, while the other action
                // logs only for scans opened from history.
                if (!foodScanResultFragment.isFromHistory) {
                    final Context context = foodScanResultFragment.z();
                    String event = StringResolver.resolve("", "");
                    String detail = StringResolver.resolve("", "");
                    if (context != null) {
                        CloseableUtils.logEvent(context, event, detail);
                    }
                }
                // prepare() runs before showFoodResult in both branches. When neither the entry
                // result nor lastResult exists, nothing is prepared or shown.
                if (result != null) {
                    foodNutrientCalculator.prepare();
                    FoodResultView foodResultView2 = foodScanResultFragment.resultView;
                    if (foodResultView2 != null)
                        foodResultView2.showFoodResult(result);
                } else {
                    FoodAnalysisResult foodAnalysisResult = foodScanResultFragment.lastResult;
                    if (foodAnalysisResult != null) {
                        foodNutrientCalculator.prepare();
                        FoodResultView foodResultView3 = foodScanResultFragment.resultView;
                        if (foodResultView3 != null) {
                            foodResultView3.showFoodResult(foodAnalysisResult);
                        }
                    }
                }
                return unit;
            default:
                Context context = foodScanResultFragment.z();
                if (context != null) {
                    // z() is called a second time here, and this event is logged only if that
                    // second call also returns non-null.
                    if (foodScanResultFragment.isFromHistory) {
                        Context eventContext = foodScanResultFragment.z();
                        String event = StringResolver.resolve("", "");
                        String detail = StringResolver.resolve("", "");
                        if (eventContext != null) {
                            CloseableUtils.logEvent(eventContext, event, detail);
                        }
                    }
                    // The context fetched and null-checked above is what openFeedback receives, so
                    // the feedback screen opens whether or not the history event was logged.
                    FeedbackLauncher.openFeedback(MyFeedbackSendActivity.launcher, context, StringResolver.resolve("", ""), null, null, false, 124);
                }
                return unit;
        }
    }
}
