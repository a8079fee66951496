package unnamed;

/**
 * A shared constant object told apart by its kind (the shrunk form of several singleton objects):
 * {@link #SEVEN} is the "not initialized yet" mark of LazyValue.
 */
public final class Arrangement {

    public static final Arrangement THREE = new Arrangement(3);
    public static final Arrangement SEVEN = new Arrangement(7);

    public final int kind;

    public Arrangement(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "Arrangement(" + kind + ")";
    }
}
