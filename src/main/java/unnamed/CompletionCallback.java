package unnamed;

/** Told how an asynchronous task ended (CompositeBridge, CallbackDispatcher2, SwitchingCallback); each method does nothing unless overridden. */
public interface CompletionCallback {
    default void onSuccess(Object result) {
    }

    default void onFailure(Throwable error) {
    }
}
