/*
 * Mutable wrapper around an int location; hasOffset tells whether the location is set.
 */
package unnamed;

public final class SourceLocation {
    public int location;

    public SourceLocation(int i) {
        this.location = i;
    }

    // Integer.MIN_VALUE marks an unset location.
    public final boolean hasOffset() {
        return this.location != Integer.MIN_VALUE;
    }

    /**
     * Starts from the default Object text plus "{ location = " and leaves the number and " }" to
     * BuilderStrings.appendIntWithSuffix.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(super.toString()).append("{ location = ");
        return BuilderStrings.appendIntWithSuffix(this.location, " }", builder);
    }
}
