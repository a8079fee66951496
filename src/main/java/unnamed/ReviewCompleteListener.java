package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The in-app review request ended: with a review card the store shows it, else the rating flow is over. */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final DialogCallbacks callbacks;
    public final long requestTime;
    public final ReviewManager manager;
    public final Activity activity;
    public final Context context;

    public ReviewCompleteListener(DialogCallbacks callbacks, long requestTime, ReviewManager manager, Activity activity, Context context) {
        this.callbacks = callbacks;
        this.requestTime = requestTime;
        this.manager = manager;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful() && !activity.isFinishing()) {
            manager.launchReview(activity, task.getResult());
            callbacks.onEvent("Review", String.valueOf(System.currentTimeMillis() - requestTime));
            return;
        }
        Rate.installTimestamp = 0L;
        DialogCallbacks.markDismissed(context);
    }
}
