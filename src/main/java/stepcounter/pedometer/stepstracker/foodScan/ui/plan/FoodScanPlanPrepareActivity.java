/*
 * Runs a step-by-step questionnaire that fills a SpeedGoalState view model with gender, age,
 * height, weight, target weight, unit type, goal type, steps target, diet preference and goal
 * speed, and then hands every answer as intent extras to FoodScanPlanGenerateActivity. onCreate
 * fills any field still at its unset value from stored profile values and saved preferences,
 * restores saved progress while the stored signature matches, builds the ordered list of seven
 * BaseAnimatedFragment steps and observes currentStep. Forward and back navigation skip any step
 * whose shouldAnimate returns false for the current state, write the new index into currentStep
 * and persist everything through saveState, which onPause also calls. switchFragment shows one
 * step with a slide in the right direction and hides the rest. fragments and viewModel must be set
 * by onCreate before any navigation method runs, or they throw.
 */
package stepcounter.pedometer.stepstracker.foodScan.ui.plan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Iterator;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.foodScan.fragment.guide.FsActivityFrequencyFrag;
import stepcounter.pedometer.stepstracker.foodScan.model.GoalType;

import stepcounter.pedometer.stepstracker.BaseActivity;
import unnamed.BaseAnimatedFragment;
import unnamed.BackPressDismissCallback;
import unnamed.CallbackDispatcher3;
import unnamed.DietPreferenceFragment;
import unnamed.FeatureComparisonFragment;
import unnamed.GoalSelectionFragment;
import unnamed.GoalSpeedConfigFragment;
import unnamed.PendingState;
import unnamed.PendingStateListener;
import unnamed.PersonalInfoFragment;
import unnamed.PlanInputSnapshot;
import unnamed.PlanPrepareStore;
import unnamed.PrepareClickHandler;
import unnamed.PrepareViewInitializer;
import unnamed.SpeedGoalState;
import unnamed.TargetWeightFragment;
import unnamed.ActionResult;
import unnamed.AppRatingState;
import unnamed.NotificationHelper;
import unnamed.DebugFlags;
import unnamed.DialogHelper;
import unnamed.DpUtils;
import unnamed.LocaleProvider;
import unnamed.LocaleUtils;
import unnamed.MathUtils2;
import unnamed.PrefKeys;
import unnamed.StringDecoder;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import java.util.Arrays;
import java.util.regex.Pattern;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * PendingStateListener is implemented only through onInsetsChanged, which checks its argument and
 * does nothing else.
 */
public final class FoodScanPlanPrepareActivity extends BaseActivity implements PendingStateListener {
    /**
     * Checked once in onCreate: when true it is reset to false and finish() is called, but the
     * rest of onCreate still runs. Being static, one flag serves every instance in the process.
     */
    public static boolean finishRequested = false;
    /** True while the plan questions are open. */
    public static boolean isLaunched = false;
    /**
     * Obtained from ViewModelProvider in onCreate, so the same instance survives configuration
     * changes and keeps every answer as LiveData. Each read checks for null and throws an
     * uninitialized-property exception if it comes before onCreate assigned it.
     */
    public SpeedGoalState viewModel;
    /**
     * The three lazies differ only in the index given to PrepareViewInitializer; each resolves its
     * view on the first getValue call and returns the cached view after that.
     */
    public final Lazy closeView;
    public final Lazy skipView;
    public final Lazy nextView;
    /**
     * Ordered steps built in onCreate. Positions in this list are the values held in currentStep
     * and written under the saved step-index key, so reordering it changes which step a saved
     * index points to.
     */
    public List fragments;
    /**
     * Set from currentStep in onCreate; goToNextStep and goToPreviousStep start their search from
     * it, and getOrNull lets an index outside the list yield null instead of throwing.
     */
    public int currentIndex;
    /**
     * elapsedRealtime of the last accepted forward press. goToNextStep ignores presses less than
     * 200 ms after it, and goToPreviousStep resets it to 0 so the next forward press always
     * passes.
     */
    public long lastClickTime;
    /**
     * Replaced in onCreate by the launching intent's string extra, or kept empty when the intent
     * or extra is missing, and forwarded unchanged to the generate screen.
     */
    public String sourceTag = "";

    /**
     * Only the lazy holders are created here; no view is looked up until its getValue is first
     * called.
     */
    public FoodScanPlanPrepareActivity() {
        this.closeView = LazyKt.lazy(new PrepareViewInitializer(this, 0));
        this.skipView = LazyKt.lazy(new PrepareViewInitializer(this, 1));
        this.nextView = LazyKt.lazy(new PrepareViewInitializer(this, 2));
    }

    /**
     * getClass on the argument throws NullPointerException for null; apart from that check, inset
     * changes cause no reaction here.
     */
    @Override
    public final void onInsetsChanged(PendingState pendingState) {
        pendingState.getClass();
    }

    /**
     * z set to true also logs the current step's second-label event. Order of work: a 200 ms
     * debounce, a 110 ms vibration, exit hook and exit events for the step being left, then a
     * search for the next applicable step. Either that index is written to currentStep and saved,
     * or, when none is left, all answers are read with per-field fallbacks and
     * FoodScanPlanGenerateActivity is started.
     */
    public final void goToNextStep(boolean z) {
        // Example: presses at 1000 ms and 1150 ms differ by 150, which is under 200, so the second
        // returns before vibrating, logging or moving; a press at 1200 ms passes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - this.lastClickTime < 200) {
            return;
        }
        this.lastClickTime = elapsedRealtime;
        // Vibration is best effort: any exception is printed and navigation continues. API 26 and
        // later pass the object built by NotificationHelper.vibrateForDuration; older versions use
        // the duration overload.
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Vibrator.class);
            if (Build.VERSION.SDK_INT >= 26) {
                if (vibrator != null) {
                    vibrator.vibrate(NotificationHelper.vibrateForDuration(110L));
                }
            } else if (vibrator != null) {
                vibrator.vibrate(110L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List list = this.fragments;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        // getOrNull returns null when currentIndex is outside the list, so the exit hook and both
        // events are skipped instead of throwing.
        BaseAnimatedFragment baseAnimatedFragment = (BaseAnimatedFragment) CollectionsKt.getOrNull(list, this.currentIndex);
        if (baseAnimatedFragment != null) {
            // The leaving step runs its exit work before the index changes.
            baseAnimatedFragment.onExitStart();
        }
        // The second-label event needs z true and a non-empty label; its suffix is the formatted
        // plan id.
        if (z && baseAnimatedFragment != null) {
            String secondLabel = baseAnimatedFragment.getSecondLabel();
            if (secondLabel.length() != 0) {
                int planId = baseAnimatedFragment.getPlanId();
                DialogHelper.logEventWithSuffix(baseAnimatedFragment.w(),
                        StringDecoder.decode("", ""), secondLabel, LocaleUtils.format(planId));
            }
        }
        // The third-label event is logged on every accepted forward press, but only when both the
        // third and fourth labels are non-empty; its suffix is the formatted plan id with the
        // fourth label appended.
        if (baseAnimatedFragment != null) {
            String thirdLabel = baseAnimatedFragment.getThirdLabel();
            if (thirdLabel.length() != 0) {
                String fourthLabel = baseAnimatedFragment.getFourthLabel();
                if (fourthLabel.length() != 0) {
                    int planId2 = baseAnimatedFragment.getPlanId();
                    DialogHelper.logEventWithSuffix(baseAnimatedFragment.w(),
                            StringDecoder.decode("", ""), thirdLabel, LocaleUtils.append(LocaleUtils.format(planId2), fourthLabel));
                }
            }
        }
        // Advance to the next step that applies to the current input; past the last one the plan is generated.
        int i = this.currentIndex + 1;
        // Example: currentIndex 1, steps 2 and 3 return false from shouldAnimate and step 4
        // returns true, so i goes 2, 3, 4 and stops at 4. If every later step returns false, i
        // reaches the list size of 7 and the generate branch runs.
        while (true) {
            List list2 = this.fragments;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            if (i < list2.size()) {
                List list3 = this.fragments;
                if (list3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                BaseAnimatedFragment nextFragment = (BaseAnimatedFragment) list3.get(i);
                SpeedGoalState speedGoalState = this.viewModel;
                if (speedGoalState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                if (!nextFragment.shouldAnimate(speedGoalState)) {
                    i++;
                    continue;
                }
            }
            List list4 = this.fragments;
            if (list4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            // Past the last applicable step. Each unset LiveData gets its own fallback: goal type
            // and diet preference become -1; steps target, goal speed, weight, target weight and
            // height become 0; gender, age and unit type come from the profile values read through
            // DebugFlags.
            if (i >= list4.size()) {
                SpeedGoalState state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Integer goalTypeValue = state.goalType.getValue();
                int goalType = goalTypeValue != null ? goalTypeValue.intValue() : -1;
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Integer stepsTargetValue = state.stepsTarget.getValue();
                int stepsTarget = stepsTargetValue != null ? stepsTargetValue.intValue() : 0;
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Integer dietPreferenceValue = state.dietPreference.getValue();
                int dietPreference = dietPreferenceValue != null ? dietPreferenceValue.intValue() : -1;
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Integer goalSpeedValue = state.goalSpeed.getValue();
                int goalSpeed = goalSpeedValue != null ? goalSpeedValue.intValue() : 0;
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Float weightValue = state.weight.getValue();
                float weight = weightValue != null ? weightValue.floatValue() : 0.0f;
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Float targetWeightValue = state.targetWeight.getValue();
                float targetWeight = targetWeightValue != null ? targetWeightValue.floatValue() : 0.0f;
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Integer genderValue = state.gender.getValue();
                int gender = genderValue != null ? genderValue.intValue() : DebugFlags.getGender(this);
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Float heightValue = state.height.getValue();
                float height = heightValue != null ? heightValue.floatValue() : 0.0f;
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Integer ageValue = state.age.getValue();
                int age = ageValue != null ? ageValue.intValue() : DebugFlags.getAge(this);
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Integer unitTypeValue = state.unitType.getValue();
                int unitType = unitTypeValue != null ? unitTypeValue.intValue() : DebugFlags.getUnitType(this);
                // getClass throws if sourceTag is null; both the field initializer and onCreate
                // store a non-null string.
                String str = this.sourceTag;
                str.getClass();
                // Weight, target weight and height go as float extras and the other answers as int
                // extras, so a reader must use matching getters. One extra is always true, and the
                // last carries the source tag.
                Intent intent = new Intent(this, FoodScanPlanGenerateActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), goalType);
                intent.putExtra(StringDecoder.decode("", ""), stepsTarget);
                intent.putExtra(StringDecoder.decode("", ""), dietPreference);
                intent.putExtra(StringDecoder.decode("", ""), goalSpeed);
                intent.putExtra(StringDecoder.decode("", ""), weight);
                intent.putExtra(StringDecoder.decode("", ""), targetWeight);
                intent.putExtra(StringDecoder.decode("", ""), gender);
                intent.putExtra(StringDecoder.decode("", ""), height);
                intent.putExtra(StringDecoder.decode("", ""), age);
                intent.putExtra(StringDecoder.decode("", ""), unitType);
                intent.putExtra(StringDecoder.decode("", ""), true);
                intent.putExtra(StringDecoder.decode("", ""), str);
                // No finish() call is made and currentStep is left unchanged on this path, so the
                // last step index stays as it was.
                startActivity(intent);
                return;
            }
            SpeedGoalState speedGoalState3 = this.viewModel;
            if (speedGoalState3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            // setValue notifies the currentStep observer registered in onCreate; it must run on
            // the main thread, where the click handlers run. saveState then persists the new index
            // together with every answer.
            speedGoalState3.currentStep.setValue(i);
            saveState();
            return;
        }
    }

    /** The question shown, or null. */
    public final BaseAnimatedFragment currentFragment() {
        List list = this.fragments;
        return list == null ? null : (BaseAnimatedFragment) CollectionsKt.getOrNull(list, this.currentIndex);
    }

    /** Whether "next" may be pressed (the question has its answer). */
    public final void setNextEnabled(boolean enabled) {
        // Disabled is shown at half opacity: enabled false gives alpha 0.5, enabled true gives
        // 1.0.
        AppCompatTextView next = (AppCompatTextView) this.nextView.getValue();
        next.setEnabled(enabled);
        next.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /** Back: the previous question, or out of the plan from the first one. */
    public final void handleBack() {
        // Uses the same skipping rules as goToPreviousStep, so one back press can jump over
        // several steps.
        goToPreviousStep();
    }

    @Override
    public final void onDestroy() {
        // Cleared on every destroy, including recreation after a configuration change; the new
        // instance's onCreate sets it again.
        super.onDestroy();
        isLaunched = false;
    }

    /**
     * Logs the leaving step's fifth-label event, then searches backwards from currentIndex - 1 for
     * the first step whose shouldAnimate is true. Example: currentIndex 3, step 2 returns false
     * and step 1 returns true, so i ends at 1. If no earlier step applies, i reaches -1 and the
     * activity finishes without writing currentStep. There is no debounce or vibration on this
     * path.
     */
    public final void goToPreviousStep() {
        this.lastClickTime = 0L;
        List list = this.fragments;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        BaseAnimatedFragment baseAnimatedFragment = (BaseAnimatedFragment) CollectionsKt.getOrNull(list, this.currentIndex);
        if (baseAnimatedFragment != null) {
            String fifthLabel = baseAnimatedFragment.getFifthLabel();
            if (fifthLabel.length() != 0) {
                int planId = baseAnimatedFragment.getPlanId();
                DialogHelper.logEventWithSuffix(baseAnimatedFragment.w(), StringDecoder.decode("", ""), fifthLabel, LocaleUtils.format(planId));
            }
        }
        int i = this.currentIndex - 1;
        while (i >= 0) {
            List fragmentList = this.fragments;
            if (fragmentList == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            BaseAnimatedFragment previousFragment = (BaseAnimatedFragment) fragmentList.get(i);
            SpeedGoalState speedGoalState = this.viewModel;
            if (speedGoalState == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            if (previousFragment.shouldAnimate(speedGoalState)) {
                break;
            } else {
                i--;
            }
        }
        // finish() here skips saveState, but onPause still saves as the activity leaves.
        if (i < 0) {
            finish();
            return;
        }
        SpeedGoalState speedGoalState2 = this.viewModel;
        if (speedGoalState2 != null) {
            speedGoalState2.currentStep.setValue(i);
            saveState();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
    }

    /**
     * Persists the step index, the current signature and an 11-field snapshot. The fallbacks
     * differ from goToNextStep: an unset gender or age is stored as -1 rather than a profile
     * value, an unset unit type as 0, and an unset targetWeightDefault as 1.
     */
    public final void saveState() {
        SpeedGoalState state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Integer genderValue = state.gender.getValue();
        int gender = genderValue != null ? genderValue.intValue() : -1;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Integer ageValue = state.age.getValue();
        int age = ageValue != null ? ageValue.intValue() : -1;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Float heightValue = state.height.getValue();
        float height = heightValue != null ? heightValue.floatValue() : 0.0f;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Float weightValue = state.weight.getValue();
        float weight = weightValue != null ? weightValue.floatValue() : 0.0f;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Float targetWeightValue = state.targetWeight.getValue();
        float targetWeight = targetWeightValue != null ? targetWeightValue.floatValue() : 0.0f;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Integer unitTypeValue = state.unitType.getValue();
        int unitType = unitTypeValue != null ? unitTypeValue.intValue() : 0;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Boolean targetWeightDefaultValue = state.targetWeightDefault.getValue();
        // The boolean is stored as 1 or 0, and unset counts as 1; onCreate turns field 6 back into
        // a boolean by comparing its text with a constant string from StringDecoder.
        int targetWeightDefault = targetWeightDefaultValue != null ? (targetWeightDefaultValue.booleanValue() ? 1 : 0) : 1;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Integer goalTypeValue = state.goalType.getValue();
        int goalType = goalTypeValue != null ? goalTypeValue.intValue() : -1;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Integer stepsTargetValue = state.stepsTarget.getValue();
        int stepsTarget = stepsTargetValue != null ? stepsTargetValue.intValue() : 0;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Integer dietPreferenceValue = state.dietPreference.getValue();
        int dietPreference = dietPreferenceValue != null ? dietPreferenceValue.intValue() : -1;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Integer goalSpeedValue = state.goalSpeed.getValue();
        int goalSpeed = goalSpeedValue != null ? goalSpeedValue.intValue() : 0;
        state = this.viewModel;
        if (state == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        Integer currentStepValue = state.currentStep.getValue();
        int currentStep = currentStepValue != null ? currentStepValue.intValue() : 0;
        // The signature written here is the one onCreate later compares with
        // PlanPrepareStore.currentSignature; if they differ then, the saved step and snapshot are
        // discarded.
        String signature = PlanPrepareStore.currentSignature(this);
        DebugFlags.putInt(currentStep, this, PlanPrepareStore.KEY_STEP_INDEX);
        DebugFlags.putString2(this, PlanPrepareStore.KEY_SIGNATURE, signature);
        String snapshotKey = PlanPrepareStore.KEY_SNAPSHOT;
        PlanPrepareStore.INSTANCE.getClass();
        // Field order must match the parsing in onCreate.
        List values = Arrays.asList(
                gender, age, height, weight, targetWeight, unitType, targetWeightDefault,
                goalType, stepsTarget, dietPreference, goalSpeed);
        // join uses each value's toString, so floats appear as 62.5 or 170.0 and ints as 30; for
        // example gender 1, age 30 and height 170.0 start the string as 1, 30 and 170.0 separated
        // by PlanPrepareStore.SEPARATOR, which onCreate reads back with parseInt and parseFloat.
        DebugFlags.putString2(this, snapshotKey, android.text.TextUtils.join(PlanPrepareStore.SEPARATOR, values));
    }

    /**
     * i is the index the direction is measured from, i2 the index to show, and z true means no
     * slide animation. An i2 outside the list returns at once. A restored fragment found under the
     * class-name tag is shown and used in place of the list entry; otherwise the list entry is
     * added to fl_container. Every other BaseAnimatedFragment is hidden and capped at STARTED, so
     * only the shown step reaches RESUMED.
     */
    public final void switchFragment(int i, int i2, boolean z) {
        List fragmentList = this.fragments;
        if (fragmentList == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        BaseAnimatedFragment baseAnimatedFragment = (BaseAnimatedFragment) CollectionsKt.getOrNull(fragmentList, i2);
        if (baseAnimatedFragment == null) {
            return;
        }
        FragmentManager childFragmentManager = getSupportFragmentManager();
        childFragmentManager.getClass();
        // The class name serves as the tag, the same tag onCreate uses to find restored fragments
        // after recreation.
        String canonicalName = baseAnimatedFragment.getClass().getName();
        Fragment baseFragment = childFragmentManager.findFragmentByTag(canonicalName);
        FragmentTransaction fragmentTransactionBuilder = childFragmentManager.beginTransaction();
        if (!z) {
            boolean z2 = LocaleProvider.isRtlLayout(this);
            // Equal or higher i2 counts as forward. Example: i 2 and i2 3 in a left-to-right
            // layout give slide_in_right with slide_out_left; going from 3 back to 2 gives the
            // reverse, and right-to-left layouts mirror both.
            if (i2 >= i) {
                if (z2) {
                    fragmentTransactionBuilder.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                } else {
                    fragmentTransactionBuilder.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } else if (z2) {
                fragmentTransactionBuilder.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                fragmentTransactionBuilder.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
        // A tag match that is not a BaseAnimatedFragment is ignored and the list entry is added
        // instead.
        if (baseFragment == null || !(baseFragment instanceof BaseAnimatedFragment)) {
            fragmentTransactionBuilder.add(R.id.fl_container, baseAnimatedFragment, canonicalName);
        } else {
            fragmentTransactionBuilder.show(baseFragment);
            baseAnimatedFragment = (BaseAnimatedFragment) baseFragment;
        }
        // forward is false for unanimated switches even when moving ahead; finishAnimation
        // receives it together with the shared state.
        boolean forward = !z && i2 >= i;
        SpeedGoalState speedGoalState = this.viewModel;
        if (speedGoalState != null) {
            baseAnimatedFragment.finishAnimation(forward, speedGoalState);
            Iterator it = childFragmentManager.getFragments().iterator();
            while (it.hasNext()) {
                Fragment baseFragment2 = (Fragment) it.next();
                // Only other BaseAnimatedFragment instances are hidden and capped; any other
                // fragment in the manager is left as it is.
                if (baseFragment2 != baseAnimatedFragment && (baseFragment2 instanceof BaseAnimatedFragment)) {
                    fragmentTransactionBuilder.hide(baseFragment2);
                    fragmentTransactionBuilder.setMaxLifecycle(baseFragment2, Lifecycle.State.STARTED);
                }
            }
            fragmentTransactionBuilder.setMaxLifecycle(baseAnimatedFragment, Lifecycle.State.RESUMED);
            // commitAllowingStateLoss lets the switch happen even after state has been saved, with
            // the known cost that such a change may be missing after the activity is restored.
            fragmentTransactionBuilder.commitAllowingStateLoss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_food_scan_plan_prepare);
            isLaunched = true;
            Intent intent = getIntent();
            String sourceTag;
            if (intent == null || (sourceTag = intent.getStringExtra(StringDecoder.decode("", ""))) == null) {
                sourceTag = "";
            }
            this.sourceTag = sourceTag;
            // The returned view model is retained across recreation, so the blocks below only fill
            // fields still holding the values the code treats as unset (-1, or 0 for target
            // weight, steps target and goal speed), and earlier answers are kept.
            this.viewModel = (SpeedGoalState) new ViewModelProvider(this).get(SpeedGoalState.class);
            SpeedGoalState state = this.viewModel;
            Integer genderValue = state.gender.getValue();
            // A null value is not treated as unset; only an explicit -1 leads to filling from the
            // profile.
            if (genderValue != null && genderValue.intValue() == -1) {
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                state.gender.setValue(DebugFlags.getGender(this));
            }
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            Integer unitTypeValue = state.unitType.getValue();
            // Height and weight are filled only together with the unit type. Example for a
            // non-zero unit type: 70 in / 0.3937 gives about 177.8 and 154 lb / 2.2046 gives about
            // 69.9; a unit type of 0 keeps the stored values.
            if (unitTypeValue != null && unitTypeValue.intValue() == -1) {
                int unitType = DebugFlags.getUnitType(this);
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                state.unitType.setValue(unitType);
                // Stored profile values are in inches and pounds when the unit type is not metric.
                float heightValue = DebugFlags.getHeightValue(this);
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                state.height.setValue(unitType != 0 ? heightValue / 0.3937f : heightValue);
                float weightValue = DebugFlags.getWeight(this);
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                state.weight.setValue(unitType != 0 ? weightValue / 2.2046f : weightValue);
            }
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            Integer ageValue = state.age.getValue();
            if (ageValue != null && ageValue.intValue() == -1) {
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                state.age.setValue(DebugFlags.getAge(this));
            }
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            // A target of exactly 0 means unset, and null does not match. A positive start weight
            // becomes the target, divided by 2.2046 when the stored unit type is non-zero (176
            // becomes about 79.8), and targetWeightDefault becomes false; otherwise the current
            // weight is copied and the flag becomes true.
            if (Intrinsics.areEqual(state.targetWeight.getValue(), 0.0f)) {
                int unitType = DebugFlags.getUnitType(this);
                PrefKeys.instance.getClass();
                float startWeight = PrefKeys.getStartWeight(this);
                float targetWeight;
                if (startWeight > 0.0f) {
                    targetWeight = unitType == 0 ? startWeight : startWeight / 2.2046f;
                } else {
                    state = this.viewModel;
                    if (state == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Float currentWeight = state.weight.getValue();
                    targetWeight = currentWeight != null ? currentWeight.floatValue() : 0.0f;
                }
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                state.targetWeight.setValue(targetWeight);
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                state.targetWeightDefault.setValue(startWeight <= 0.0f);
            }
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            Integer goalTypeValue = state.goalType.getValue();
            if (goalTypeValue != null && goalTypeValue.intValue() == -1) {
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                Integer goalType;
                // A goal is computed only when targetWeightDefault is explicitly false. Both
                // weights are converted to pounds for a non-metric unit type, rounded by
                // MathUtils2.round and compared. Example, metric: target 65.0 and weight 70.0 give
                // -5, so LOSE_WEIGHT; equal values give HOLD_WEIGHT.
                if (Intrinsics.areEqual(state.targetWeightDefault.getValue(), Boolean.FALSE)) {
                    boolean metric = DebugFlags.getUnitType(this) == 0;
                    state = this.viewModel;
                    if (state == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Float targetValue = state.targetWeight.getValue();
                    float targetWeight = targetValue != null ? targetValue.floatValue() : 0.0f;
                    float roundedTarget = MathUtils2.round(!metric ? targetWeight * 2.2046f : targetWeight);
                    state = this.viewModel;
                    if (state == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Float weightValue = state.weight.getValue();
                    float weight = weightValue != null ? weightValue.floatValue() : 0.0f;
                    float difference = roundedTarget - MathUtils2.round(!metric ? weight * 2.2046f : weight);
                    goalType = difference > 0.0f ? GoalType.GAIN_WEIGHT.getValue() : difference < 0.0f ? GoalType.LOSE_WEIGHT.getValue() : GoalType.HOLD_WEIGHT.getValue();
                } else {
                    goalType = null;
                }
                int savedGoalType = DebugFlags.getInt(-1, this, PlanPrepareStore.KEY_GOAL_TYPE);
                state = this.viewModel;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                MutableLiveData goalTypeData = state.goalType;
                // A computed gain or loss goal wins over the saved choice.
                int gainValue = GoalType.GAIN_WEIGHT.getValue();
                if (goalType == null || goalType.intValue() != gainValue) {
                    int loseValue = GoalType.LOSE_WEIGHT.getValue();
                    if (goalType == null || goalType.intValue() != loseValue) {
                        // Reached for a computed hold or no computed goal: a saved goal type of 0
                        // or more is used, else the computed value, else -1. Example: computed
                        // hold with a saved 2 stores 2, while a computed loss ignores the saved 2.
                        if (savedGoalType >= 0) {
                            goalType = savedGoalType;
                        } else {
                            goalType = goalType != null ? goalType.intValue() : -1;
                        }
                    }
                }
                goalTypeData.setValue(goalType);
            }
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            Integer stepsTargetValue = state.stepsTarget.getValue();
            // The steps target is restored from its saved key only while it is still 0, and only
            // when the saved value is 0 or more.
            if (stepsTargetValue != null && stepsTargetValue.intValue() == 0) {
                int savedStepsTarget = DebugFlags.getInt(-1, this, PlanPrepareStore.KEY_STEPS_TARGET);
                if (savedStepsTarget >= 0) {
                    state = this.viewModel;
                    if (state == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    state.stepsTarget.setValue(savedStepsTarget);
                }
            }
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            Integer dietPreferenceValue = state.dietPreference.getValue();
            // Diet preference is restored only while it is -1 and when the saved value is 0 or
            // more.
            if (dietPreferenceValue != null && dietPreferenceValue.intValue() == -1) {
                int savedDietPreference = DebugFlags.getInt(-1, this, PlanPrepareStore.KEY_DIET_PREFERENCE);
                if (savedDietPreference >= 0) {
                    state = this.viewModel;
                    if (state == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    state.dietPreference.setValue(savedDietPreference);
                }
            }
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            Integer goalSpeedValue = state.goalSpeed.getValue();
            // Goal speed needs a saved value above 0; a saved 0 leaves it unset.
            if (goalSpeedValue != null && goalSpeedValue.intValue() == 0) {
                int savedGoalSpeed = DebugFlags.getInt(-1, this, PlanPrepareStore.KEY_GOAL_SPEED);
                if (savedGoalSpeed > 0) {
                    state = this.viewModel;
                    if (state == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    state.goalSpeed.setValue(savedGoalSpeed);
                }
            }
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            Integer currentStepValue = state.currentStep.getValue();
            // Saved progress is restored only while currentStep is 0, as on a fresh view model;
            // after recreation the retained step is kept.
            if (currentStepValue == null || currentStepValue.intValue() != 0) {
                boolean enabled = DebugFlags.enabled;
            } else {
                // Restore the saved progress only while the stored signature still matches.
                String stepKey = PlanPrepareStore.KEY_STEP_INDEX;
                int savedStep = DebugFlags.getInt(-1, this, stepKey);
                // -1 means no saved step. A signature mismatch clears the step, signature and
                // snapshot, so the flow starts at step 0 with the filled-in values.
                if (savedStep >= 0) {
                    String signatureKey = PlanPrepareStore.KEY_SIGNATURE;
                    String savedSignature = DebugFlags.getStringPref(this, signatureKey);
                    savedSignature.getClass();
                    if (!savedSignature.equals(PlanPrepareStore.currentSignature(this))) {
                        DebugFlags.putInt(-1, this, stepKey);
                        DebugFlags.putString2(this, signatureKey, "");
                        DebugFlags.putString2(this, PlanPrepareStore.KEY_SNAPSHOT, "");
                    } else {
                        PlanPrepareStore store = PlanPrepareStore.INSTANCE;
                        String content = DebugFlags.getStringPref(this, PlanPrepareStore.KEY_SNAPSHOT);
                        content.getClass();
                        store.getClass();
                        PlanInputSnapshot snapshot;
                        // The snapshot must have exactly the 11 fields in saveState order; the -1
                        // limit keeps trailing empty fields so the count is exact. A wrong count
                        // or any parse failure leaves snapshot null, so the filled-in values
                        // stand, but the saved step below is still applied.
                        if (content.length() != 0) {
                            List parts = Arrays.asList(content.split(Pattern.quote(PlanPrepareStore.SEPARATOR), -1));
                            if (parts.size() == 11) {
                                try {
                                    snapshot = new PlanInputSnapshot(Integer.parseInt((String) parts.get(0)),
                                            Integer.parseInt((String) parts.get(1)),
                                            Float.parseFloat((String) parts.get(2)),
                                            Float.parseFloat((String) parts.get(3)),
                                            Float.parseFloat((String) parts.get(4)),
                                            Integer.parseInt((String) parts.get(5)),
                                            Intrinsics.areEqual(parts.get(6), StringDecoder.decode("", "")),
                                            Integer.parseInt((String) parts.get(7)),
                                            Integer.parseInt((String) parts.get(8)),
                                            Integer.parseInt((String) parts.get(9)),
                                            Integer.parseInt((String) parts.get(10)));
                                } catch (Exception e) {
                                    snapshot = null;
                                }
                            } else {
                                snapshot = null;
                            }
                        } else {
                            snapshot = null;
                        }
                        // A parsed snapshot replaces all eleven values exactly as stored, with no
                        // check against the unset values.
                        if (snapshot != null) {
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.gender.setValue(snapshot.gender);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.age.setValue(snapshot.age);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.height.setValue(snapshot.height);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.weight.setValue(snapshot.weight);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.targetWeight.setValue(snapshot.targetWeight);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.unitType.setValue(snapshot.unitType);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.targetWeightDefault.setValue(snapshot.targetWeightDefault);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.goalType.setValue(snapshot.goalType);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.stepsTarget.setValue(snapshot.stepsTarget);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.dietPreference.setValue(snapshot.dietPreference);
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.goalSpeed.setValue(snapshot.goalSpeed);
                        }
                        // A saved step of 0 needs no write because currentStep is already 0 on
                        // this path.
                        if (savedStep > 0) {
                            state = this.viewModel;
                            if (state == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                                throw null;
                            }
                            state.currentStep.setValue(savedStep);
                        }
                    }
                }
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            int defaultState = BaseAnimatedFragment.DEFAULT_STATE;
            // Reuse fragments restored by the fragment manager, otherwise create new ones.
            Fragment goalSelectionFound = supportFragmentManager.findFragmentByTag(GoalSelectionFragment.class.getName());
            BaseAnimatedFragment goalSelection = goalSelectionFound instanceof GoalSelectionFragment ? (GoalSelectionFragment) goalSelectionFound : null;
            if (goalSelection == null) {
                // Reflective construction uses the no-argument constructor; its checked exceptions
                // reach the catch at the end of onCreate.
                goalSelection = (BaseAnimatedFragment) GoalSelectionFragment.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            Fragment personalInfoFound = supportFragmentManager.findFragmentByTag(PersonalInfoFragment.class.getName());
            BaseAnimatedFragment personalInfo = personalInfoFound instanceof PersonalInfoFragment ? (PersonalInfoFragment) personalInfoFound : null;
            if (personalInfo == null) {
                personalInfo = (BaseAnimatedFragment) PersonalInfoFragment.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            Fragment targetWeightFound = supportFragmentManager.findFragmentByTag(TargetWeightFragment.class.getName());
            BaseAnimatedFragment targetWeightFragment = targetWeightFound instanceof TargetWeightFragment ? (TargetWeightFragment) targetWeightFound : null;
            if (targetWeightFragment == null) {
                targetWeightFragment = (BaseAnimatedFragment) TargetWeightFragment.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            Fragment goalSpeedFound = supportFragmentManager.findFragmentByTag(GoalSpeedConfigFragment.class.getName());
            BaseAnimatedFragment goalSpeedConfig = goalSpeedFound instanceof GoalSpeedConfigFragment ? (GoalSpeedConfigFragment) goalSpeedFound : null;
            if (goalSpeedConfig == null) {
                goalSpeedConfig = (BaseAnimatedFragment) GoalSpeedConfigFragment.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            Fragment featureComparisonFound = supportFragmentManager.findFragmentByTag(FeatureComparisonFragment.class.getName());
            BaseAnimatedFragment featureComparison = featureComparisonFound instanceof FeatureComparisonFragment ? (FeatureComparisonFragment) featureComparisonFound : null;
            if (featureComparison == null) {
                featureComparison = (BaseAnimatedFragment) FeatureComparisonFragment.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            Fragment dietPreferenceFound = supportFragmentManager.findFragmentByTag(DietPreferenceFragment.class.getName());
            BaseAnimatedFragment dietPreferenceFragment = dietPreferenceFound instanceof DietPreferenceFragment ? (DietPreferenceFragment) dietPreferenceFound : null;
            if (dietPreferenceFragment == null) {
                dietPreferenceFragment = (BaseAnimatedFragment) DietPreferenceFragment.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            Fragment guideFound = supportFragmentManager.findFragmentByTag(FsActivityFrequencyFrag.class.getName());
            BaseAnimatedFragment guide = guideFound instanceof FsActivityFrequencyFrag ? (FsActivityFrequencyFrag) guideFound : null;
            if (guide == null) {
                guide = (BaseAnimatedFragment) FsActivityFrequencyFrag.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            // This order defines step indexes 0 to 6 for currentStep, the saved step index and
            // switchFragment. Arrays.asList returns a fixed-size list, so steps cannot be added or
            // removed later.
            this.fragments = Arrays.asList(new BaseAnimatedFragment[]{goalSelection, personalInfo, targetWeightFragment,
                    goalSpeedConfig, featureComparison, dietPreferenceFragment, guide});
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            Integer stepIndexValue = state.currentStep.getValue();
            this.currentIndex = stepIndexValue != null ? stepIndexValue.intValue() : 0;
            // True when there is saved instance state. It is kept in a mutable holder shared with
            // the step observer, which can still read it after onCreate returns.
            Ref.BooleanRef wasRecreated = new Ref.BooleanRef();
            wasRecreated.element = bundle != null;
            state = this.viewModel;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            MutableLiveData currentStepData = state.currentStep;
            CallbackDispatcher3 stepObserver = new CallbackDispatcher3(7, this, wasRecreated);
            // Observing with this activity as owner ties the observer to the activity lifecycle,
            // so it is removed on destroy.
            currentStepData.observe(this, value -> stepObserver.invoke(value));
            AppCompatImageView closeIcon = (AppCompatImageView) this.closeView.getValue();
            closeIcon.getClass();
            // Close, skip and next each get a PrepareClickHandler that differs only in its index.
            AppRatingState.setOnClickWithIndex(closeIcon, new PrepareClickHandler(this, 0), 200);
            AppCompatTextView skipText = (AppCompatTextView) this.skipView.getValue();
            skipText.getClass();
            AppRatingState.setOnClickWithIndex(skipText, new PrepareClickHandler(this, 1), 200);
            Lazy nextView = this.nextView;
            AppCompatTextView nextText = (AppCompatTextView) nextView.getValue();
            nextText.getClass();
            AppRatingState.setOnClickWithIndex(nextText, new PrepareClickHandler(this, 2), 200);
            // Registering with this activity as lifecycle owner removes the back callback when the
            // activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new BackPressDismissCallback(this, 8));
            Context applicationContext = getApplicationContext();
            applicationContext.getClass();
            // The pending-plan entry is cleared, PlanPrepareStore.update runs and
            // ScanHistoryActivity.scanCount is reset to 0 on every creation, including recreation.
            DebugFlags.putString2(applicationContext, PlanPrepareStore.KEY_PENDING_PLAN, "");
            Context applicationContext2 = getApplicationContext();
            applicationContext2.getClass();
            PlanPrepareStore.update(applicationContext2);
            ScanHistoryActivity.scanCount = 0;
            if (finishRequested) {
                finishRequested = false;
                finish();
            }
            WindowManager windowManager = getWindowManager();
            Resources resources = getResources();
            resources.getClass();
            ActionResult scaleFactors = DpUtils.computeScaleFactors(windowManager, resources);
            // When scale factors exist, the next button's bottom margin and height scale by the
            // second factor and its text size by the first. Example: a 56 dp height at 3x density
            // is 168 px, and a factor of 0.9 gives (int) 151.2 = 151 px. Null factors leave the
            // inflated layout unchanged.
            if (scaleFactors != null) {
                float scaleX = ((Number) scaleFactors.getFirst()).floatValue();
                float scaleY = ((Number) scaleFactors.getSecond()).floatValue();
                Resources resources2 = getResources();
                ViewGroup.LayoutParams layoutParams = ((AppCompatTextView) nextView.getValue()).getLayoutParams();
                ViewGroup.MarginLayoutParams params = null;
                // Only ConstraintLayout parameters are adjusted; any other parent type leaves the
                // button as inflated.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    params = (ConstraintLayout.LayoutParams) layoutParams;
                }
                if (params != null) {
                    params.bottomMargin = (int) (resources2.getDimensionPixelSize(R.dimen.cm_dp_40) * scaleY);
                    params.height = (int) (resources2.getDimensionPixelSize(R.dimen.cm_dp_56) * scaleY);
                    ((AppCompatTextView) nextView.getValue()).setLayoutParams(params);
                    AppCompatTextView nextText2 = (AppCompatTextView) nextView.getValue();
                    nextText2.getClass();
                    DpUtils.setTextSizeFromDimen(nextText2, R.dimen.cm_dp_18, scaleX);
                }
            }
            // The stored timestamp is reset to 0 at the end of every successful creation.
            DebugFlags.putLong2(this, PlanPrepareStore.KEY_TIMESTAMP, 0L);
        } catch (Throwable throwable) {
            // Rethrown as the original exception type, so a setup failure is not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving on every pause keeps the stored step and answers current whenever the screen is
        // left, so a later launch can resume at that step while the signature still matches.
        saveState();
    }

    public final int getAdContainerId() {
        return R.id.root;
    }

    public final String getTrackingName() {
        return StringDecoder.decode("", "");
    }

    // Rethrows any throwable unchanged, including checked ones from reflective construction.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing any Throwable, checked ones
        // included, without declaring it. The declared RuntimeException is never returned; callers
        // write throw sneakyThrow(...) only to end the code path.
        throw (T) thrown;
    }
}
