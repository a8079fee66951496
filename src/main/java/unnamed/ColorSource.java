package unnamed;

/** Gives a colour, packed in a long (AdapterHub). */
public interface ColorSource {
    long getColor();
}
