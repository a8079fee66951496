package unnamed;

/**
 * A host (activity) that receives the pending messages of its fragments and dialogs. Hosts implement the
 * message hook under whichever of these names they use; the others hand the message on.
 */
public interface PendingStateListener {
    default void onPendingState(PendingState state) {
        onInsetsChanged(state);
    }

    default void onInsetsChanged(PendingState state) {
        onInsetsApplied(state);
    }

    default void onInsetsApplied(PendingState state) {
    }
}
