/*
 * A single shared marker whose equals accepts any EmptyMarker and whose hash is always zero;
 * loading the class also passes 0, 1 and 2 to Util2.register.
 */
package unnamed;

public final class EmptyMarker {

    public static final EmptyMarker INSTANCE = new EmptyMarker();

    static {
        Util2.register(0);
        Util2.register(1);
        Util2.register(2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmptyMarker)) {
            return false;
        }
        int state = Util2.state;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
