package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play's in-app review, which can't be had here: a request always fails, so the rating
 * flow ends as it does when the store can't show its review card.
 */
public final class ReviewManager {
    public final ReviewContext context;

    public ReviewManager(ReviewContext context) {
        this.context = context;
    }

    public Task<Object> requestReview() {
        return Tasks.forException(new IllegalStateException("in-app review is not available"));
    }

    public Task<Void> launchReview(Activity activity, Object reviewInfo) {
        return Tasks.forException(new IllegalStateException("in-app review is not available"));
    }
}
