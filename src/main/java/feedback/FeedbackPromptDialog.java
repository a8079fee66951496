package feedback;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import feedbackresult.FeedbackResultListener;
import stepcounter.pedometer.stepstracker.R;

/** Asks whether the app works well for the user: yes (onPositive) or not really (onNegative). */
public class FeedbackPromptDialog extends AlertDialog {

    public FeedbackPromptDialog(Context context, FeedbackResultListener listener) {
        super(context);
        setTitle(R.string.feedback_prompt_title);
        setButton(BUTTON_POSITIVE, context.getString(R.string.yes), (dialog, which) -> listener.onPositive());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.feedback_prompt_no), (dialog, which) -> listener.onNegative());
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}
