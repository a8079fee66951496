/*
 * Wraps a ComposeState as a value, and its equality, hash and text form all delegate to the
 * wrapped composer.
 */
package unnamed;

public final class SkippableUpdater {
    public final ComposeState composer;

    public SkippableUpdater(ComposeState composeState) {
        this.composer = composeState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SkippableUpdater) {
            // Two wrappers are equal exactly when ObjectEquality.isEqual accepts their composers.
            return ObjectEquality.isEqual(this.composer, ((SkippableUpdater) obj).composer);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This dereferences composer, so a null composer throws NullPointerException here.
        return this.composer.hashCode();
    }

    @Override
    public final String toString() {
        return "SkippableUpdater(composer=" + this.composer + ')';
    }
}
