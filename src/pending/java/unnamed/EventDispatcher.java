package unnamed;

/** Hands an event on to where it goes (SwitchCallback). */
public interface EventDispatcher {
    void dispatchEvent(RelayEvent event);
}
