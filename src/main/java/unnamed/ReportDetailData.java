package unnamed;

/** What the report's analysis cards show: the metric, its two records and (week, month) the goal summary. */
public final class ReportDetailData {
    public final int metricType;
    public final int kind;
    public final ChartEntry records;
    public final ReportSummary goalSummary;

    public ReportDetailData(int metricType, int kind, ChartEntry records, ReportSummary goalSummary) {
        this.metricType = metricType;
        this.kind = kind;
        this.records = records;
        this.goalSummary = goalSummary;
    }

    public ReportDetailData(int metricType, ChartEntry records) {
        this(metricType, 0, records, null);
    }
}
