package unnamed;

/**
 * An entry of the "what would you like next" feature survey (FeatureConfigManager.loadFeatures, NewFeatureDialog):
 * its place in the list (ItemComparator kinds 16/17 sort by it), the kind of row, its texts, the key the answer is
 * logged under, and whether the user ticked it.
 */
public final class FeatureItem {
    public final int rank;
    public final int type;
    public final String title;
    public final String content;
    public final String key;
    public boolean selected;

    public FeatureItem(int rank, int type, String title, String content, String key) {
        this.rank = rank;
        this.type = type;
        this.title = title;
        this.content = content;
        this.key = key;
    }
}
