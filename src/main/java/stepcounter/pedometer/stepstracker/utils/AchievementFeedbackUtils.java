/*
 * Hands achievement, version and stop-reason checks to coroutines so callers return at once. Each
 * method first captures what the coroutine needs on the calling thread, such as the count from the
 * screen state or the application context, and then launches a companion suspend function. The
 * version and stop-reason checks run in the activity's lifecycle scope. The achievement check runs
 * in a lazily built scope that does not depend on any caller. The raw `stateMap` and the typed
 * `registry` are one shared map instance.
 */
package stepcounter.pedometer.stepstracker.utils;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LifecycleCoroutineScope;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import stepcounter.pedometer.stepstracker.MainActivity;

import unnamed.AchievementInfo;
import unnamed.ExploreUtils;
import unnamed.MainScreenRef;

public abstract class AchievementFeedbackUtils {

    public static final ConcurrentHashMap stateMap = new ConcurrentHashMap<>();

    /** The same map as the achievement check reads it: type -> the levels already announced in this run. */
    public static final ConcurrentHashMap<Integer, java.util.List<Integer>> registry = stateMap;

    /**
     * Built on first use. SupervisorJob keeps one failed child from cancelling the scope or its
     * siblings, and work runs on the IO dispatcher.
     */
    public static final Lazy<CoroutineScope> lazyScope = LazyKt.lazy(
            () -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())));

    public static final void checkAndSaveVer(MainActivity mainActivity, MainScreenRef mainScreenRef) {
        // getClass() acts as a null check and throws NullPointerException when mainScreenRef is
        // null.
        mainScreenRef.getClass();
        AchievementInfo achievementInfo = (AchievementInfo) mainScreenRef.getState().value;
        // A state with no value yields a count of 0 rather than failing.
        int count = achievementInfo == null ? 0 : achievementInfo.count;
        LifecycleCoroutineScope lifecycleScope = ExploreUtils.getLifecycleScope(mainActivity);
        // EmptyCoroutineContext adds nothing, so the coroutine uses the lifecycle scope's own
        // context and dispatcher.
        BuildersKt.launch(lifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> JavaReferenceKotlin.Companion.checkAndSaveVer(mainActivity, count, continuation));
    }

    public static final void checkStopReason2FeedbackLog(MainActivity mainActivity) {
        // Below API 30 this does nothing and launches no coroutine.
        if (Build.VERSION.SDK_INT >= 30) {
            Context applicationContext = mainActivity.getApplicationContext();
            LifecycleCoroutineScope lifecycleScope = ExploreUtils.getLifecycleScope(mainActivity);
            BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> JavaReferenceKotlin.Companion.checkStopReason2FeedbackLog(mainActivity, applicationContext, continuation));
        }
    }

    public static final void triggerCheckAchievementReach(int count, Context context) {
        context.getClass();
        // The application context is captured instead of the caller's context because the
        // coroutine runs in lazyScope and can outlive the caller.
        Context applicationContext = context.getApplicationContext();
        BuildersKt.launch(lazyScope.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> JavaReferenceKotlin.Companion.triggerCheckAchievementReach(count, applicationContext, continuation));
    }

    /** The name the water, edit-steps and milestone screens call {@link #triggerCheckAchievementReach} by. */
    public static final void triggerAchievementCheck(int count, Context context) {
        triggerCheckAchievementReach(count, context);
    }
}
