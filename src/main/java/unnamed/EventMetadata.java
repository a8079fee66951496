/*
 * Immutable value object that pairs a session id and a timestamp with a map of extra keys, with
 * equals, hashCode and toString built from all three fields.
 */
package unnamed;

import java.util.Map;

public final class EventMetadata {
    public final Map additionalCustomKeys;
    public final String sessionId;
    public final long timestamp;

    public EventMetadata(String str, Map map, long j) {
        // Calling getClass on the map makes a null map fail here with a NullPointerException; the
        // session id gets no such check.
        map.getClass();
        this.sessionId = str;
        this.timestamp = j;
        this.additionalCustomKeys = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventMetadata)) {
            return false;
        }
        EventMetadata eventMetadata = (EventMetadata) obj;
        return this.sessionId.equals(eventMetadata.sessionId) && this.timestamp == eventMetadata.timestamp && ObjectEquality.areEqual(this.additionalCustomKeys, eventMetadata.additionalCustomKeys);
    }

    @Override
    public final int hashCode() {
        // The hash mixes the session id's hash with the timestamp through Utils.hashCombineLong,
        // then adds the map's hash.
        return this.additionalCustomKeys.hashCode() + Utils.hashCombineLong(this.sessionId.hashCode() * 31, 31, this.timestamp);
    }

    @Override
    public final String toString() {
        return "EventMetadata(sessionId=" + this.sessionId + ", timestamp=" + this.timestamp + ", additionalCustomKeys=" + this.additionalCustomKeys + ')';
    }
}
