/*
 * Stateless empty modifier singleton. then returns the other modifier unchanged, both folds return
 * the initial value without calling operation, and isEmpty always reports true.
 */
package unnamed;

public final class IdentityModifier implements ComposeModifier {
    public static final IdentityModifier INSTANCE = new IdentityModifier();

    @Override
    public final ComposeModifier then(ComposeModifier composeModifier) {
        // Throws NullPointerException on a null argument instead of returning it.
        composeModifier.getClass();
        return composeModifier;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Object foldIn(Object obj, Function2 operation) {
        return obj;
    }

    @Override
    public final Object foldOut(Object obj, Function2 operation) {
        return obj;
    }
}
