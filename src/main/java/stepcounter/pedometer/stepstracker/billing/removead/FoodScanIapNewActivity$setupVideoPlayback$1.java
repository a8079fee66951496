package stepcounter.pedometer.stepstracker.billing.removead;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine of FoodScanIapNewActivity.setupVideoPlayback (launched on the screen's lifecycle scope by
 * VideoPlaybackRunnable): keeps the video of the scan playing while the screen is shown.
 */
public final class FoodScanIapNewActivity$setupVideoPlayback$1 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FoodScanIapNewActivity activity;

    public FoodScanIapNewActivity$setupVideoPlayback$1(FoodScanIapNewActivity activity, Continuation<Object> completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        @SuppressWarnings("unchecked")
        Continuation<Object> next = (Continuation<Object>) completion;
        return (Continuation<Unit>) (Continuation<?>) new FoodScanIapNewActivity$setupVideoPlayback$1(activity, next);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        @SuppressWarnings("unchecked")
        Continuation<Object> next = (Continuation<Object>) completion;
        return ((FoodScanIapNewActivity$setupVideoPlayback$1) (Continuation<?>) create(scope, next)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (activity.isActive() && !activity.getVideoView().isPlaying()) {
            activity.getVideoView().start();
        }
        return Unit.INSTANCE;
    }
}
