package unnamed;

import com.steps.widgets.imitategoogleratelayout.RateLayout;

/** Stars chosen on the feedback page: kept as its star value and re-checked for sending. */
public final class RateListener implements RateLayout.OnStarChangedListener {
    public final FeedbackActivityBase activity;
    public final int kind;

    public RateListener(FeedbackActivityBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStarChanged(int star) {
        activity.starValue = star;
        activity.updateSubmitState(activity.getInputEditText().getText());
    }
}
