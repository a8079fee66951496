package unnamed;

import java.io.Serializable;

/**
 * Base of the tree's lambda classes (the shrunk name of Kotlin's Lambda): carries the arity. It
 * adds no function type itself, so subclasses can take whichever function interface they implement.
 */
public abstract class LambdaBase implements Serializable {

    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
