package unnamed;

/** Told a result (TypedDispatcher, SwitchingCallback); does nothing unless overridden. */
public interface ResultHandler {
    default void onResult(Object result) {
    }
}
