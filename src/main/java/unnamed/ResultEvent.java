package unnamed;

/** The result a dialog hands back to its host: what kind (type) and the value. */
public final class ResultEvent {
    public int type;
    public Object value;
}
