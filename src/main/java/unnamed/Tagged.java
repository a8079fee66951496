package unnamed;

// A value that carries a tag (the step counter source is one; no member is asked for).
public interface Tagged {
}
