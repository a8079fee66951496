/*
 * An IllegalStateException subtype that carries only a message.
 */
package unnamed;

public final class SemanticsMergeException extends IllegalStateException {

    public SemanticsMergeException(String str) {
        super(str);
    }
}
