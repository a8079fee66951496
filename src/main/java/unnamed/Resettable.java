package unnamed;

/** Something that can be reset, and can clear a list it was given. */
public interface Resettable {
    void onReset();

    void clearItems(Object items);
}
