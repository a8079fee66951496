package unnamed;

import stepcounter.pedometer.stepstracker.billing.NorthStartEventHelper$IapSubscriptionState;

/** Told the state of the user's subscription once it is known (billing.SubscriptionStateListener). */
public interface SubscriptionCheck {
    void invoke(NorthStartEventHelper$IapSubscriptionState state);
}
