package unnamed;

/** The absent value: a supplier that always gives null. */
public final class Absent implements Supplier2 {

    public static final Absent INSTANCE = new Absent();

    private Absent() {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
