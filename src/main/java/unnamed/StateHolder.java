/*
 * Immutable holder for one Kotlin two-argument function supplied at construction.
 */
package unnamed;

public final class StateHolder {
    public final kotlin.jvm.functions.Function2 state;

    public StateHolder(kotlin.jvm.functions.Function2 function2) {
        this.state = function2;
    }
}
