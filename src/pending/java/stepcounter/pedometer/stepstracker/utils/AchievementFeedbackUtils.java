package stepcounter.pedometer.stepstracker.utils;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import java.util.concurrent.ConcurrentHashMap;

import stepcounter.pedometer.stepstracker.MainActivity;

import unnamed.AchievementInfo;
import unnamed.ContextElement;
import unnamed.DispatcherHolder;
import unnamed.DispatcherProvider;
import unnamed.ExploreUtils;
import unnamed.LazyHolder;
import unnamed.MainScreenRef;
import unnamed.QueueBuffer;
import unnamed.ResultSupplier;
import unnamed.SectionPayloadReader;

public abstract class AchievementFeedbackUtils {

    public static final ConcurrentHashMap stateMap = new ConcurrentHashMap<>();

    public static final LazyHolder lazyScope = new LazyHolder(new QueueBuffer(29));

    public static final void checkAndSaveVer(MainActivity mainActivity, MainScreenRef mainScreenRef) {
        mainScreenRef.getClass();
        AchievementInfo achievementInfo = (AchievementInfo) mainScreenRef.getState().value;
        int count = achievementInfo == null ? 0 : achievementInfo.count;
        LifecycleCoroutineScopeImpl lifecycleScope = ExploreUtils.getLifecycleScope(mainActivity);
        SectionPayloadReader.launch(lifecycleScope, null, null, new JavaReferenceKotlin$Companion$checkAndSaveVer$1(mainActivity, count, null), 3);
    }

    public static final void checkStopReason2FeedbackLog(MainActivity mainActivity) {
        if (Build.VERSION.SDK_INT >= 30) {
            Context applicationContext = mainActivity.getApplicationContext();
            LifecycleCoroutineScopeImpl lifecycleScope = ExploreUtils.getLifecycleScope(mainActivity);
            ContextElement contextElement = DispatcherProvider.defaultDispatcher;
            SectionPayloadReader.launch(lifecycleScope, DispatcherHolder.instance, null, new JavaReferenceKotlin$Companion$checkStopReason2FeedbackLog$1$1(mainActivity, applicationContext, null), 2);
        }
    }

    public static final void triggerCheckAchievementReach(int count, Context context) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        SectionPayloadReader.launch((ResultSupplier) lazyScope.getValue(), null, null, new JavaReferenceKotlin$Companion$triggerCheckAchievementReach$1(count, null, applicationContext), 3);
    }
}
