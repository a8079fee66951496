/*
 * Holds the observable UI state of the "today" screen as MutableState holders, each given a
 * starting value in the constructor. The screen reads them through the public fields or the two
 * getters. loadTodayFoodScanInfo hands the Context to TodayViewModelFoodScanKt on a background
 * coroutine. updateStepTarget raises stepTarget only when a step count beats the current goal.
 */
package stepcounter.pedometer.stepstracker.model.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import stepcounter.pedometer.stepstracker.model.StepState;
import stepcounter.pedometer.stepstracker.model.WeightTargetInfo;

import unnamed.Item2;
import unnamed.MutableState;
import unnamed.NutritionSummary;
import unnamed.StepGoalInfo;
import unnamed.StepStateHolder;
import unnamed.ViewModelBase;

public final class TodayViewModel extends ViewModelBase {

    public final MutableState stepInfo;
    public final MutableState foodScanInfo;

    public final MutableState stepTarget;
    public final MutableState statistics;
    public final MutableState cardConfig;
    public final MutableState bannerConfig;
    public final MutableState dialogState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState stepCount;
    public final MutableState stepState;
    public final MutableState refreshSignal;
    public final MutableState shareState;


    /**
     * Every holder except loadingState and refreshSignal gets an explicit first value. Some start
     * as default objects and some as null; stepTarget starts at -1, stepCount at 0 and stepState
     * at INITIAL. Observers therefore see a value before any load has run.
     */
    public TodayViewModel() {
        MutableState mutableState = new MutableState();
        mutableState.setValue(new StepGoalInfo());
        stepInfo = mutableState;
        MutableState mutableState2 = new MutableState();
        mutableState2.setValue(new NutritionSummary(false, 0.0, 0.0, false, 0));
        foodScanInfo = mutableState2;
        MutableState mutableState3 = new MutableState();
        mutableState3.setValue(-1);
        stepTarget = mutableState3;
        MutableState mutableState4 = new MutableState();
        mutableState4.setValue(new WeightTargetInfo());
        statistics = mutableState4;
        MutableState mutableState5 = new MutableState();
        mutableState5.setValue(new TodayCardConfig());
        cardConfig = mutableState5;
        MutableState mutableState6 = new MutableState();
        mutableState6.setValue(new Item2());
        bannerConfig = mutableState6;
        MutableState mutableState7 = new MutableState();
        mutableState7.setValue(null);
        dialogState = mutableState7;
        MutableState mutableState8 = new MutableState();
        mutableState8.setValue(null);
        errorState = mutableState8;
        loadingState = new MutableState();
        stepCount = new MutableState(0);
        MutableState mutableState9 = new MutableState();
        mutableState9.setValue(new StepStateHolder(StepState.INITIAL));
        stepState = mutableState9;
        refreshSignal = new MutableState();
        MutableState mutableState10 = new MutableState();
        mutableState10.setValue(null);
        shareState = mutableState10;
    }

    public final MutableState getCardConfig() {
        return cardConfig;
    }

    public final MutableState getLoadingState() {
        return loadingState;
    }

    /** Loads today's food scan card (TodayViewModelFoodScan) into {@link #loadingState}, off the main thread. */
    public final void loadTodayFoodScanInfo(Context context) {
        // Fails fast with a NullPointerException on a null context, before any coroutine is
        // started.
        context.getClass();
        // Runs on the IO dispatcher inside the view model's scope, so the work is cancelled when
        // the view model is cleared. The caller returns at once, before loading finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> TodayViewModelFoodScanKt.loadTodayFoodScanInfo(this, context, continuation));
    }

    /**
     * Writes stepTarget only when steps is strictly above the goal in stepInfo. When stepInfo
     * holds null, the goal counts as -1. With a goal of 6000, steps of 8000 set stepTarget to
     * 8000. Steps of 6000 or 5000 leave it unchanged.
     */
    public final void updateStepTarget(int steps) {
        StepGoalInfo stepGoalInfo = (StepGoalInfo) stepInfo.getValue();
        if (steps > (stepGoalInfo != null ? stepGoalInfo.goal : -1)) {
            stepTarget.setValue(steps);
        }
    }
}
