package unnamed;

import kotlin.reflect.KClass;

/**
 * Argument and state checks the merged library code throws through (Guava/protobuf/kotlinx style):
 * each failing check throws the exception its name gives.
 */
public final class Checks {

    private Checks() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    /** Fails with prefix + the requested type + suffix (an undeclared component dependency). */
    public static void fail(Object type, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + type + suffix);
    }

    public static void failState() {
        throw new IllegalStateException();
    }

    /** A serializer used with a format it does not support: message + the class it got. */
    public static void failWithType(KClass<?> type, String message) {
        throw new IllegalArgumentException(message + type);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }

    public static void throwImmutable() {
        throw new UnsupportedOperationException("immutable");
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void rejectMutation() {
        throw new UnsupportedOperationException();
    }
}
