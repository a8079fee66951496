package stepcounter.pedometer.stepstracker.billing;

/** Whether the user's remove-ads subscription is running, as the weekly report's events record it. */
public enum NorthStartEventHelper$IapSubscriptionState {
    SUBSCRIBED,
    NOT_SUBSCRIBED
}
