package feedbackresult;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/** Shown when the user is back from sending feedback: thanks them; closing it ends the page. */
public class FeedbackResultDialog extends AlertDialog {

    /** The look of the dialog; STYLE_DEFAULT is the only one. */
    public static final int STYLE_DEFAULT = 0;

    public final int type;
    private int style = STYLE_DEFAULT;

    public FeedbackResultDialog(Context context, FeedbackResultListener listener) {
        this(context, listener, 0);
    }

    public FeedbackResultDialog(Context context, FeedbackResultListener listener, int type) {
        super(context);
        this.type = type;
        setTitle(R.string.feedback_thanks);
        setMessage(context.getString(R.string.feedback_sent_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onPositive();
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> {
            if (listener != null) {
                listener.onNegative();
            }
        });
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
