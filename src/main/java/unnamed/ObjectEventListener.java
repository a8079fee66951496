package unnamed;

/** Told of an event, with the object it is about (AppUtils4). */
public interface ObjectEventListener {
    void onEvent(Object event);
}
