/*
 * Builds one shared DefaultPolicy at class load from a fixed integer, false and
 * SemanticsMergeFunction.toggleableState.
 */
package unnamed;

abstract class SemanticsDefaults {
    public static final DefaultPolicy DEFAULT;

    static {
        SemanticsMergeFunction semanticsMergeFunction = SemanticsMergeFunction.toggleableState;
        DEFAULT = new DefaultPolicy(-1759434350, false, semanticsMergeFunction);
    }
}
