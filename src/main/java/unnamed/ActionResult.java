package unnamed;

/** A pair of values (what Kotlin's Pair compiles to): a key and its value, or two measures. */
public final class ActionResult {
    public final Object first;
    public final Object second;

    public ActionResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionResult)) {
            return false;
        }
        ActionResult pair = (ActionResult) other;
        return EqualityUtil.areEqual(first, pair.first) && EqualityUtil.areEqual(second, pair.second);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
