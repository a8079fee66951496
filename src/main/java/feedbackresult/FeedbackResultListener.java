package feedbackresult;

/** What the user did with the "feedback sent" dialog. */
public interface FeedbackResultListener {

    void onPositive();

    void onNegative();

    void onDismiss();
}
