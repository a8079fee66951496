/*
 * Builds two shared ComposeRemember values once, at class load. Each is made from a fixed number,
 * false, and one of the merge functions requestFocus or clearFocus.
 */
package unnamed;

public abstract class EventSpecs {
    public static final ComposeRemember eventSpecOne;
    public static final ComposeRemember eventSpecTwo;

    static {
        SemanticsMergeFunction execute = SemanticsMergeFunction.requestFocus;
        eventSpecOne = new ComposeRemember(954879418, false, execute);
        SemanticsMergeFunction serialize = SemanticsMergeFunction.clearFocus;
        eventSpecTwo = new ComposeRemember(1918065384, false, serialize);
    }
}
