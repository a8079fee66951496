package unnamed;

/** One day cell of the combo calendar: its day key, steps, goal ratio and the bar shape it joins. */
public final class CalendarDay {
    /** The step goal the cells compare their steps with. */
    public static int lastTarget;

    public long timeMillis;
    public int dayNumber;
    public int count;
    public float ratio;
    public int weekDay;
    public long endDate;
    public int shape;
    public int segmentIndex;
    public int segmentCount;
    public boolean startCap;
    public boolean endCap;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarDay)) {
            return false;
        }
        CalendarDay day = (CalendarDay) other;
        return timeMillis == day.timeMillis && count == day.count && ratio == day.ratio && shape == day.shape
                && segmentIndex == day.segmentIndex && segmentCount == day.segmentCount && endDate == day.endDate
                && startCap == day.startCap && endCap == day.endCap;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timeMillis) * 31 + count;
    }
}
