package unnamed;

/** Something that can be set back to its start. */
public interface Teardown {
    void reset();
}
