package unnamed;

/** Takes an event (SwitchingCallback). */
public interface EventSink {
    void accept(Object event);
}
