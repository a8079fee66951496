/*
 * A no-argument function reference whose invoke returns a new EncodingCache on each call. INSTANCE
 * carries the JVM descriptor of the no-argument constructor.
 */
package unnamed;

public final class ConstructorFunction extends FunctionReferenceBase implements Supplier2 {

    public static final ConstructorFunction INSTANCE = new ConstructorFunction(0, 0, EncodingCache.class,
                    "<init>", "<init>()V");

    public ConstructorFunction(int n, int n2, Class class_, String string, String string2) {
        super(n, n2, class_, string, string2);
    }

    @Override
    public final Object invoke() {
        return new EncodingCache();
    }
}
