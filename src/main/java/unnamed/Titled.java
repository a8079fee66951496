package unnamed;

/**
 * Anything that can report a title string.
 */
public interface Titled {
    String getTitle();
}
