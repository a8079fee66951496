package unnamed;

/**
 * The two records of a report range: the most active and the least active point (value, its date key and its
 * index in the chart), and the position the chart should select.
 */
public final class ChartEntry {
    public final long firstDate;
    public final double firstValue;
    public final long secondDate;
    public final double secondValue;
    public int firstIndex = -1;
    public int secondIndex = -1;
    public int position = -1;

    public ChartEntry(long firstDate, double firstValue, long secondDate, double secondValue) {
        this.firstDate = firstDate;
        this.firstValue = firstValue;
        this.secondDate = secondDate;
        this.secondValue = secondValue;
    }
}
