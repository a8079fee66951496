/*
 * Builds labels from a prefix and suffix that are resolved once, when the object is created.
 */
package unnamed;

public final class LabelBuilder {
    public final StringBuilder buffer;
    public final String prefix;
    public final String suffix;

    public LabelBuilder() {
        StringResolver.resolve("", "");
        this.prefix = StringResolver.resolve("", "");
        this.suffix = StringResolver.resolve("", "");
        this.buffer = new StringBuilder();
    }

    /**
     * Both arms of the check on i make the same call, so the label comes from the prefix alone
     * whatever i is.
     */
    public final String buildLabel(int i) {
        return (i == 7 || i == 1) ? CommonUtils3.appendAndGet("", "", CommonUtils3.newBuilderFrom(this.prefix)) : CommonUtils3.appendAndGet("", "", CommonUtils3.newBuilderFrom(this.prefix));
    }
}
