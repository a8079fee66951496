package unnamed;

/** Told when a value it watches changes. */
public interface UpdateListener {
    void onUpdate(Object value);
}
