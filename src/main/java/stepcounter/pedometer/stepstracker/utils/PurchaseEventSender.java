/*
 * Holds static helpers for purchase events and deferred UI work. The two send methods check their
 * arguments, then launch a coroutine on the IO dispatcher that calls a JavaReferenceKotlin check
 * function; they return at once without waiting. The resume helpers queue a Runnable on the host's
 * lifecycle scope until it is resumed. findFragment looks up a fragment whose tag is the class's
 * simple name.
 */
package stepcounter.pedometer.stepstracker.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import stepcounter.pedometer.stepstracker.MainActivity;

import unnamed.BaseDialogFragment;
import unnamed.ExploreUtils;
import unnamed.HostActivity;
import unnamed.ProductInfo;
import unnamed.SubscriptionOffer;

public abstract class PurchaseEventSender {
    /**
     * Any null argument drops the event silently. Each call builds a new scope not bound to any
     * lifecycle, so the work continues after the calling screen ends.
     */
    public static void sendRemoveAdIapEvent(Context context, Purchase purchase, ProductInfo callback) {
        if (context == null || purchase == null || callback == null) {
            return;
        }
        // launched on a scope built from the background dispatcher
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> JavaReferenceKotlin.checkSendIapEventByRemoveAd(context, purchase, callback, continuation));
        return;
    }

    /**
     * Same flow as sendRemoveAdIapEvent, for a subscription offer. Note that the callback is
     * passed first to its check function.
     */
    public static void sendRemoveAdSubsIapEvent(Context context, Purchase purchase, SubscriptionOffer callback) {
        if (context == null || purchase == null || callback == null) {
            return;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> JavaReferenceKotlin.checkSendIapEventByRemoveAdSubs(callback, context, purchase, continuation));
        return;
    }

    /** Runs the action 300 ms after the screen is next resumed. */
    public static final void launchDelayedWhenResume(HostActivity hostActivity, Runnable resumeAction) {
        ExploreUtils.getLifecycleScope(hostActivity).launchWhenResumed((scope, continuation) -> {
            // The delay runs on a main-looper Handler outside the lifecycle, so the action still
            // runs if the screen pauses within those 300 ms.
            new Handler(Looper.getMainLooper()).postDelayed(resumeAction, 300L);
            return Unit.INSTANCE;
        });
        return;
    }

    public static final void runWhenResume(HostActivity hostActivity, Runnable runnable) {
        // The runnable runs only once the host reaches the resumed state, and never if it does
        // not.
        ExploreUtils.getLifecycleScope(hostActivity).launchWhenResumed((scope, continuation) -> {
            runnable.run();
            return Unit.INSTANCE;
        });
        return;
    }

    /**
     * The fragment's tag must equal the class's simple name. A fragment found under that tag but
     * of another type yields null. If cls is not a BaseDialogFragment subtype, the final cast
     * throws ClassCastException.
     */
    public static final BaseDialogFragment findFragment(MainActivity mainActivity, Class cls) {
        Fragment hostActivity2;
        hostActivity2 = mainActivity.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
        if (hostActivity2 != null && cls.isInstance(hostActivity2)) {
            return (BaseDialogFragment) cls.cast(hostActivity2);
        }
        return null;
    }
}
