/*
 * Key type whose instances all equal one another and share the constant hash 16337 × 31 × 31 =
 * 15,699,857; loading the class calls Util2.toKey for 0 through 3.
 */
package unnamed;

public final class FixedKey {
    static {
        Util2.toKey(0);
        Util2.toKey(1);
        Util2.toKey(2);
        Util2.toKey(3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedKey)) {
            return false;
        }
        int i = Util2.sdkInt;
        return true;
    }

    @Override
    public final int hashCode() {
        return (((16337 + 0) * 31) + 0) * 31;
    }
}
