package unnamed;

/** Told of an event at a time, by name. */
public interface EventListener {
    void onEvent(long time, String name);
}
