/*
 * Holds a SessionConfig, which must not be null, together with its value field, read once when the
 * holder is constructed.
 */
package unnamed;

public final class RequestHolder2 {
    public final SessionState2 request;
    public final Object value;

    public RequestHolder2(SessionConfig sessionConfig) {
        sessionConfig.getClass();
        this.request = sessionConfig;
        this.value = sessionConfig.value;
    }
}
