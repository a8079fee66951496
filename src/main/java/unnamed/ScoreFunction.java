package unnamed;

/** Scores a candidate, higher first (TypedDispatcher: how well a decoder suits). */
public interface ScoreFunction {
    int supportsDecoder(Object candidate);
}
