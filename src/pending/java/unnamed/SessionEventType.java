/*
 * Session event types, each with a fixed int code that getValue returns: 0 for unknown, 1 for
 * session start.
 */
package unnamed;

public enum SessionEventType implements NumberedValue {

    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int value;

    SessionEventType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
