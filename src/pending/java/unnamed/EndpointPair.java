/*
 * Pair of SeekPoint values compared by value: equals requires exactly this class and equal start
 * and end, and hashCode is 31 * start + end.
 */
package unnamed;

public final class EndpointPair {
    public final SeekPoint start;
    public final SeekPoint end;

    public EndpointPair(SeekPoint start, SeekPoint end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EndpointPair.class != o.getClass()) {
            return false;
        }
        EndpointPair p = (EndpointPair) o;
        return this.start.equals(p.start) && this.end.equals(p.end);
    }

    @Override
    public final int hashCode() {
        return (this.start.hashCode() * 31) + this.end.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        builder.append(this.start);
        // The middle part is empty when start equals end, and otherwise is ", " followed by end.
        return StringUtil2.appendAndBuild(builder, this.start.equals(this.end) ? "" : ", " + this.end, "]");
    }
}
