/*
 * Immutable record of a MetricAffectingSpan applied over a start-to-end range, compared by span
 * equality and both bounds. span must be non-null, because equals and hashCode call it directly.
 * No ordering between start and end is checked.
 */
package unnamed;

import android.text.style.MetricAffectingSpan;

public final class SpanRange2 {
    public final MetricAffectingSpan span;
    public final int start;
    public final int end;

    public SpanRange2(MetricAffectingSpan span, int start, int end) {
        this.span = span;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpanRange2)) {
            return false;
        }
        SpanRange2 obj = (SpanRange2) other;
        return this.span.equals(obj.span) && this.start == obj.start && this.end == obj.end;
    }

    @Override
    public final int hashCode() {
        // start is folded into the running hash by mixHash. end is then added without a further
        // multiply by 31.
        int result = this.span.hashCode() * 31;
        int mixed = BooleanAppender.mixHash(this.start, result, 31);
        return Integer.hashCode(this.end) + mixed;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SpanRange(span=");
        sb.append(this.span);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", end=");
        // end and the closing ')' are passed to appendIntChar, whose return value is the finished
        // string.
        return CommonUtils3.appendIntChar(sb, this.end, ')');
    }
}
