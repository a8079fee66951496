/*
 * Wraps one string and reports a fixed type code from getType.
 */
package unnamed;

public final class TypedStringHolder implements Typed {

    public final String value;


    public TypedStringHolder(String value) {
        this.value = value;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
