package unnamed;

/** A value that a transform step hands on as its result. */
public class ResultValue {
}
