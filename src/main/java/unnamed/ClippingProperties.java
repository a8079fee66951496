package unnamed;

/** The clipping of a media item (start and end in microseconds and how they are read), frozen from a TimingState. */
public final class ClippingProperties {
    public final long startPositionUs;
    public final long endPositionUs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean strict;

    public ClippingProperties(TimingState builder) {
        this.startPositionUs = builder.startPositionUs;
        this.endPositionUs = builder.endPositionUs;
        this.relativeToLiveWindow = builder.relativeToLiveWindow;
        this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
        this.strict = builder.strict;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClippingProperties)) {
            return false;
        }
        ClippingProperties other = (ClippingProperties) obj;
        return startPositionUs == other.startPositionUs && endPositionUs == other.endPositionUs
                && relativeToLiveWindow == other.relativeToLiveWindow
                && relativeToDefaultPosition == other.relativeToDefaultPosition && strict == other.strict;
    }

    @Override
    public int hashCode() {
        int result = (int) (startPositionUs ^ (startPositionUs >>> 32));
        result = 31 * result + (int) (endPositionUs ^ (endPositionUs >>> 32));
        result = 31 * result + (relativeToLiveWindow ? 1 : 0);
        result = 31 * result + (relativeToDefaultPosition ? 1 : 0);
        return 31 * result + (strict ? 1 : 0);
    }
}
