/*
 * A TypeProvider that holds a Format2 and reports a fixed type code from getType.
 */
package unnamed;

public final class BoxTypeProvider implements TypeProvider {
    public final Format2 format;

    public BoxTypeProvider(Format2 format) {
        this.format = format;
    }

    @Override
    public final int getType() {
        // The same constant is returned for every instance, whatever format it holds.
        return 1718776947;
    }
}
