package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.datastore.preferences.core.Preferences;

import java.util.concurrent.Executor;

/**
 * Null-safe equality and the checks Kotlin code compiles to, plus the notification channels
 * the step, reminder, alarm, record and group notifications share.
 */
public final class ObjectEquality {
    /** Vibration of the reminder notifications: pause, buzz, pause, buzz. */
    public static final long[] REMINDER_VIBRATION_PATTERN = {0L, 300L, 200L, 300L};
    public static long[] vibrationPattern = REMINDER_VIBRATION_PATTERN;

    public static NotificationChannel reminderChannel;
    public static NotificationChannel alarmChannel;
    public static NotificationChannel recordChannel;
    public static NotificationChannel groupChannel;

    private ObjectEquality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equalsSafe(String first, String second) {
        return areEqual(first, second);
    }

    public static int compareInt(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitialized(propertyName);
    }

    /** A field that must hold a value was null. */
    public static void throwNullField(String fieldName) {
        throw new NullPointerException(fieldName + " must not be null");
    }

    /** The DataStore key of a stored value, whatever its type: keys are equal by name. */
    public static Preferences.Key<Object> keyOf(String name) {
        return new Preferences.Key<>(name);
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }

    /** The channel {@code channel} when it is already made, else a new default-importance channel {@code id}. */
    public static NotificationChannel ensureChannel(Context context, NotificationChannel channel, String id) {
        return createChannel(context, channel, id);
    }

    public static NotificationChannel createChannel(Context context, NotificationChannel channel, String id) {
        if (channel != null || Build.VERSION.SDK_INT < 26) {
            return channel;
        }
        NotificationChannel created = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
        register(context, created);
        return created;
    }

    /** As {@link #createChannel}, a high-importance channel that vibrates with {@code pattern}. */
    public static NotificationChannel ensureVibrationChannel(Context context, NotificationChannel channel, String id, long[] pattern) {
        return createVibrationChannel(context, channel, id, pattern);
    }

    public static NotificationChannel createVibrationChannel(Context context, NotificationChannel channel, String id, long[] pattern) {
        if (channel != null || Build.VERSION.SDK_INT < 26) {
            return channel;
        }
        NotificationChannel created = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
        created.enableVibration(true);
        created.setVibrationPattern(pattern);
        register(context, created);
        return created;
    }

    private static void register(Context context, NotificationChannel channel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }
}
