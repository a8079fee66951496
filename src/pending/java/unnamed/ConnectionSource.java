package unnamed;

/** A source that opens connections and holds a session spec. */
public interface ConnectionSource {

    /**
     * Passes a connection back to this source.
     *
     * @param connection The connection.
     */
    void setListener(SourceConnection connection);

    /**
     * Opens a connection.
     *
     * @param tag       The tag for the connection.
     * @param allocator The allocator for the connection.
     * @param startTime The start value for the connection.
     * @return The opened connection.
     */
    SourceConnection open(TagState tag, BufferAllocator allocator, long startTime);

    /** Returns true unless overridden. */
    default boolean isValid() {
        return true;
    }

    void release();

    /** Returns null unless overridden. */
    default TimelineSnapshot getFailure() {
        return null;
    }

    /**
     * Sets the session spec of this source.
     *
     * @param source The session spec.
     */
    void setSource(SessionSpec source);

    /** Returns the session spec of this source. */
    SessionSpec getSource();
}
