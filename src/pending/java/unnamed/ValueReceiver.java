package unnamed;

/** Subscribes a listener to the values it will receive (SwitchingCallback). */
public interface ValueReceiver {
    void subscribeRollouts(AuthListener listener);
}
