package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

// Hands a task's result to the handler that works it out.
public final class SuccessCallbackListener implements OnSuccessListener<Object> {

    private final OnSuccessListener<Object> handler;

    public SuccessCallbackListener(OnSuccessListener<Object> handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object result) {
        handler.onSuccess(result);
    }
}
