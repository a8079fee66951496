package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

// A Recording API task succeeded: kind 6 is the step subscription, kind 7 today's read (debug test).
public final class DispatchingSuccessListener implements OnSuccessListener<Object> {

    private final Object handler;
    private final int kind;

    public DispatchingSuccessListener(Object handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 6 && handler instanceof SubscribeResultHandler) {
            ((SubscribeResultHandler) handler).onSubscribed();
        } else if (kind == 7 && handler instanceof TodayStepsResultHandler) {
            ((TodayStepsResultHandler) handler).onResult(result);
        }
    }
}
