package unnamed;

import android.view.View;

/** The close icon of the feedback page: leaves it the way the back key does. */
public final class CloseIconClickListener implements View.OnClickListener {
    public final FeedbackActivityBase activity;

    public CloseIconClickListener(FeedbackActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
