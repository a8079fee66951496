package stepcounter.pedometer.stepstracker.utils;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import stepcounter.pedometer.stepstracker.MainActivity;

import unnamed.BaseDialogFragment;
import unnamed.CloseableUtils;
import unnamed.ContextElement;
import unnamed.DispatcherHolder;
import unnamed.DispatcherRegistry;
import unnamed.ExploreUtils;
import unnamed.HostActivity;
import unnamed.HostActivity2;
import unnamed.RemoveAdCallback;
import unnamed.RemoveAdSubsCallback;
import unnamed.ResumeAction;
import unnamed.SectionPayloadReader;

public abstract class PurchaseEventSender {
    public static void sendRemoveAdIapEvent(Context context, Purchase purchase, RemoveAdCallback callback) {
        if (context == null || purchase == null || callback == null) {
            return;
        }
        ContextElement dispatcher = DispatcherRegistry.defaultDispatcher;
        // launched on a scope built from the background dispatcher
        SectionPayloadReader.launch(CloseableUtils.scopeOf(DispatcherHolder.background), null, null, new JavaReferenceKotlin$Companion$checkSendIapEventByRemoveAd$1(context, purchase, callback, null), 3);
        return;
    }

    public static void sendRemoveAdSubsIapEvent(Context context, Purchase purchase, RemoveAdSubsCallback callback) {
        if (context == null || purchase == null || callback == null) {
            return;
        }
        ContextElement dispatcher = DispatcherRegistry.defaultDispatcher;
        SectionPayloadReader.launch(CloseableUtils.scopeOf(DispatcherHolder.background), null, null, new JavaReferenceKotlin$Companion$checkSendIapEventByRemoveAdSubs$1(callback, context, purchase, null), 3);
        return;
    }

    public static final void launchDelayedWhenResume(HostActivity hostActivity, ResumeAction resumeAction) {
        ExploreUtils.getLifecycleScope(hostActivity).launchWhenResumed(new ActivityExtendKt$launchWhenResume$2(300L, resumeAction, null));
        return;
    }

    public static final void runWhenResume(HostActivity hostActivity, Runnable runnable) {
        ExploreUtils.getLifecycleScope(hostActivity).launchWhenResumed(new ActivityExtendKt$launchWhenResume$1(runnable, null));
        return;
    }

    public static final BaseDialogFragment findFragment(MainActivity mainActivity, Class cls) {
        HostActivity2 hostActivity2;
        hostActivity2 = mainActivity.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
        if (hostActivity2 != null && cls.isInstance(hostActivity2)) {
            return (BaseDialogFragment) cls.cast(hostActivity2);
        }
        return null;
    }
}
