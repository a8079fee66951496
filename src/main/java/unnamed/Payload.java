package unnamed;

/** A media value that can be stored in, and read back from, a Bundle. */
public interface Payload {
}
