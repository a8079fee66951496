/*
 * Holds static helpers that build a message and then always throw, plus one predicate, onEvent, on
 * the instance. The int mode is fixed at construction and is the only state. Because every helper
 * ends by throwing, a call to one never returns normally, and callers can treat it as the end of
 * their path.
 */
package unnamed;

public final class ModeDispatcher implements PayloadCreator, IntEventListener, ChannelMessageHandler, AuthEventHandler, DispatchTarget {
    /**
     * Set once in the constructor. onEvent switches on it, but case 3 and the default case
     * evaluate the same test, so the result never depends on it.
     */
    public final int mode;

    public ModeDispatcher(int i) {
        this.mode = i;
    }

    public static void throwNullSubfield(int i, Object obj) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj);
    }

    public static void throwWithMessage(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Appends in the order i, obj, i2, not in parameter order. For example, str "bad ", obj "/", i
     * 3 and i2 5 give the message "bad 3/5".
     */
    public static void throwIllegalArgumentWithValues(Object obj, String str, int i, int i2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(obj);
        sb.append(i2);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Appends obj to the caller's own builder before throwing, so a builder the caller still holds
     * is left changed.
     */
    public static void throwRuntimeWithBuilder(Object obj, StringBuilder sb) {
        sb.append(obj);
        throw new RuntimeException(sb.toString());
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwIllegalStateWithThree(String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Appends the four objects after the prefix with no separators, so callers must put any
     * spacing into the values themselves.
     */
    public static void throwIllegalStateWithFour(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalArgumentCause(Throwable th) {
        throw new IllegalArgumentException(th);
    }

    // Accepts the ids "COMM" and "MLLT"; when the first argument is 2 only the first three characters count.
    @Override
    public boolean onEvent(int i, int i2, int i3, int i4, int i5) {
        // The first argument is never compared to anything but 2, and when it equals 2 it lifts
        // the fourth-value test for both ids.
        switch (this.mode) {
            case 3:
                return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)
                        || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
            default:
                return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)
                        || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
        }
    }
}
