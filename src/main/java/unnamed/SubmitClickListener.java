package unnamed;

import android.view.View;

/** The submit button of the feedback page: hands the text and the photos on. */
public final class SubmitClickListener implements View.OnClickListener {
    public final FeedbackActivityBase activity;

    public SubmitClickListener(FeedbackActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback(activity.getInputEditText().getText().toString(), activity.photoPaths);
    }
}
