package unnamed;

/** An entry sorted by its score (ItemComparator kind 8, lowest first). */
public class ScoreItem {
    public Float score;

    public ScoreItem(float score) {
        this.score = score;
    }
}
