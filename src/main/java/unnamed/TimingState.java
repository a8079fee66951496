/*
 * Mutable set of clipping and timing settings that createSnapshot turns into a ClippingProperties.
 * The no-arg constructor sets endPositionUs to Long.MIN_VALUE.
 */
package unnamed;

public final class TimingState {
    public long startPositionUs;
    public long endPositionUs;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean strict;

    public TimingState() {
        this.endPositionUs = Long.MIN_VALUE;
    }

    public final ClippingProperties createSnapshot() {
        return new ClippingProperties(this);
    }

    /**
     * The argument is ignored, so every field keeps its Java default and endPositionUs is 0 rather
     * than Long.MIN_VALUE.
     */
    public TimingState(int noDefaults) {
    }
}
