/*
 * Decides when a goal or weight-changed toast appears over the scan history screen and manages the
 * lifetime of the toast view. Checks run as jobs started in the activity's lifecycle scope, and
 * checkJob stops a second check from starting while one is still active. A
 * PriorityDisplayScheduler holds the two toast items, and its currentItem is what
 * updateGoalToastVisibility acts on. Static helpers take the controller as an argument and supply
 * layout params, the goal-steps value, the forced debug type, event logging and the suspending
 * precondition check. removeGoalToast detaches the view and clears goalToastView and
 * touchForwarder together.
 */
package stepcounter.pedometer.stepstracker.foodScan.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.BaseActivity;
import unnamed.CollectionUtils3;
import unnamed.CommonUtils4;
import unnamed.ConstraintMarginParams;
import unnamed.ContinuationBase;
import unnamed.LocaleUtils;
import unnamed.PriorityItem;
import unnamed.ScanHistoryDataSource;
import unnamed.ScanStatus;
import unnamed.SectionPayloadReader;
import unnamed.StringResolver;
import unnamed.SwitchDispatcher;
import unnamed.TouchForwarder;

/**
 * 目标 Toast 控制器
 */
public final class GoalToastController {
    public final ScanHistoryActivity activity;
    public final RecyclerView recyclerView;
    public final ScanHistoryDataSource dataSource;
    public final Function1<Integer, Unit> scanListener;
    /**
     * The scheduler receives the weight-changed item before the goal item.
     * updateGoalToastVisibility does nothing while its currentItem is null.
     */
    public final PriorityDisplayScheduler toastState;

    /**
     * The attached toast view, if there is one. removeGoalToast resets this field and
     * touchForwarder in the same step.
     */
    public View goalToastView;
    public TouchForwarder touchForwarder;
    /**
     * The most recent check job, kept so checkAndShowGoalToast can skip launching while it is
     * still active.
     */
    public Job checkJob;

    static {
        StringResolver.resolve("", "");
    }

    public GoalToastController(ScanHistoryActivity activity, RecyclerView recyclerView,
            ScanHistoryDataSource dataSource, Function1<Integer, Unit> scanListener) {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.dataSource = dataSource;
        this.scanListener = scanListener;
        // Both items are built with a back-reference to this controller.
        this.toastState = new PriorityDisplayScheduler(CollectionUtils3.listOf(new PriorityItem[]{new WeightChangedToastItem(this), new GoalToastItem(this)}));
    }

    /**
     * Logs a toast event through CommonUtils4, using the activity and tagging it with the current
     * locale.
     */
    public static final void logToastEvent(GoalToastController controller) {
        String id = StringResolver.resolve("", "");
        String suffix = StringResolver.resolve("", "");
        CommonUtils4.logEventWithSuffix(controller.activity, id, suffix, LocaleUtils.current());
    }

    public final void checkAndShowGoalToast() {
        // An active job means a check is already running, so repeated calls collapse into that one
        // run.
        Job job = this.checkJob;
        if (job != null && job.isActive()) {
            return;
        }
        // A finished or cancelled job is replaced by a new one started in the activity's lifecycle
        // scope.
        this.checkJob = SectionPayloadReader.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new ScanHistoryToastController$checkAndShowGoalToast$1(this, null), 3);
    }

    public static final Integer getPositiveGoalSteps(GoalToastController controller) {
        // Example: a goal of 8000 returns 8000, while 0 or any negative goal returns null.
        int steps = ScanHistoryActivity.goalSteps.intValue();
        return steps > 0 ? Integer.valueOf(steps) : null;
    }

    public final void removeGoalToast() {
        View view = this.goalToastView;
        if (view != null) {
            // Only a ViewGroup parent can remove a child. Any other parent, or no parent, leaves
            // the view where it is.
            Object parent = view.getParent();
            if (parent instanceof ViewGroup) {
            } else {
                parent = null;
            }
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        }

        // Cleared even when no view was attached, so a second call finds nothing and only clears
        // the fields again.
        this.goalToastView = null;
        this.touchForwarder = null;
    }

    public final void updateGoalToastVisibility(boolean isVisible) {
        PriorityItem currentItem = this.toastState.currentItem;
        if (currentItem == null) {
            return;
        }
        // The task gets the item and the flag as they are now, so a later change of currentItem
        // does not redirect it.
        SectionPayloadReader.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new ScanHistoryToastController$updateGoalToastVisibility$1(currentItem, isVisible, null), 3);
    }

    /**
     * 生成位于底部按钮区上方的 Toast 布局参数
     */
    public static final ConstraintMarginParams buildBottomMarginParams(GoalToastController controller, boolean horizontalMargin) {
        // Width 0 and height -2 (the platform's WRAP_CONTENT value). Start and end are tied to id
        // 0, and the bottom is tied to the top of the button container.
        ConstraintMarginParams params = new ConstraintMarginParams(0, -2);
        params.startToStart = 0;
        params.endToEnd = 0;
        params.bottomToTop = R.id.bottom_buttons_container;
        BaseActivity activity = controller.activity;
        int buttonSize = (int) activity.getResources().getDimension(R.dimen.cm_dp_56);
        int margin = (int) activity.getResources().getDimension(R.dimen.cm_dp_24);
        // getDimension returns pixels and the int casts truncate. With cm_dp_56 at 112px and
        // cm_dp_24 at 48px, the bottom margin is 48*2+112 = 208px.
        params.bottomMargin = (margin * 2) + buttonSize;
        // Side margins are set only when requested; otherwise the start and end margins keep their
        // defaults.
        if (horizontalMargin) {
            params.setMarginStart((int) activity.getResources().getDimension(R.dimen.cm_dp_24));
            params.setMarginEnd((int) activity.getResources().getDimension(R.dimen.cm_dp_24));
        }
        return params;
    }

    /**
     * 判断是否满足显示目标 Toast 的前提条件（挂起函数）
     */
    public static final Object checkGoalToastPrecondition(GoalToastController controller, boolean z, ContinuationBase continuationBase) {
        controller.getClass();
        ScanHistoryToastController$goalToastPreconditionOk$1 continuation;
        // A caller continuation of this exact class with the high bit of label set is a resumption
        // of this call. The bit is cleared and the saved state reused; otherwise a new
        // continuation wraps the caller.
        if (!(continuationBase instanceof ScanHistoryToastController$goalToastPreconditionOk$1)) {
            continuation = new ScanHistoryToastController$goalToastPreconditionOk$1(controller, continuationBase);
        } else {
            continuation = (ScanHistoryToastController$goalToastPreconditionOk$1) continuationBase;
            if ((continuation.label & Integer.MIN_VALUE) != 0) {
                continuation.label -= Integer.MIN_VALUE;
            } else {
                continuation = new ScanHistoryToastController$goalToastPreconditionOk$1(controller, continuationBase);
            }
        }
        Object result = continuation.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = continuation.label;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // A true z skips every check and returns TRUE without suspending.
                if (z) {
                    return Boolean.TRUE;
                }
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                ScanHistoryToastController$goalToastPreconditionOk$hasFutureGoal$1 hasFutureGoalTask = new ScanHistoryToastController$goalToastPreconditionOk$hasFutureGoal$1(controller, null);
                // z is stored in the continuation so it survives the suspension, and label 1 marks
                // where to resume.
                continuation.Z$0 = z;
                continuation.label = 1;
                // Runs the future-goal check on the IO dispatcher. If it suspends,
                // COROUTINE_SUSPENDED goes to the caller, and the method is re-entered at case 1
                // with the Boolean in result.
                result = BuildersKt.withContext(dispatcher, hasFutureGoalTask, continuation);
                if (result == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label is an impossible resume state and throws.
                SwitchDispatcher.throwIllegalState(StringResolver.resolve("", ""));
                return null;
        }
        // A future goal blocks the toast.
        if (((Boolean) result).booleanValue()) {
            return Boolean.FALSE;
        }

        ScanStatus status = controller.dataSource.state.scanStatus;
        // Otherwise the toast may show when there is no scan status or the scan is completed. A
        // status with completed false returns FALSE.
        return Boolean.valueOf(status == null || status.completed);
    }

    /** The goal-toast type the debug screen forces (1 and 3 goal reached, 2 weight logged); null in normal use. */
    public static final Integer getForcedGoalType(GoalToastController controller) {
        return ScanHistoryActivity.selectedIndex;
    }
}
