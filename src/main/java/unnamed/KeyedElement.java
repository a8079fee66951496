package unnamed;

/** An element known by a tag. */
public interface KeyedElement {
    String getTag();
}
