package unnamed;

/** What the weight sheet was opened for: its tags and options, handed back with the picked weight. */
public final class WeightResult {
    public final String tag;
    public final String subtitleTag;
    public final boolean hasPreset;
    public final boolean useStoredWeight;
    public final boolean locked;
    public final boolean highlighted;

    public WeightResult(String tag, String subtitleTag, boolean hasPreset, boolean useStoredWeight, boolean locked, boolean highlighted) {
        this.tag = tag;
        this.subtitleTag = subtitleTag;
        this.hasPreset = hasPreset;
        this.useStoredWeight = useStoredWeight;
        this.locked = locked;
        this.highlighted = highlighted;
    }
}
