package stepcounter.pedometer.stepstracker.utils;

// The kinds of notification NotificationStepService posts (the intent extra that a notification's tap carries
// names one of them).
public final class NotifyChannelUtils {

    private NotifyChannelUtils() {
    }

    public enum NotifyType {
        GOAL_REACHED, NEARLY_GOAL, NEW_RECORD, ACHIEVEMENT, STEP_REMINDER, WATER, HEART_RATE, BLOOD_PRESSURE
    }
}
