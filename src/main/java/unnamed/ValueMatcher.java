package unnamed;

/** Matches a value: 0 when it does not match, else how well (SwitchCallback). */
public interface ValueMatcher {
    int matches(Object value);
}
