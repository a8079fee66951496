package unnamed;

/** A list laid out in spans (ObjectHolder). */
public interface ListSource {
    int getSpanCount();
}
