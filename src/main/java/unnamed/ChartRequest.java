package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.chart.ChartData;

/**
 * A request to open the step report for a chart's range: where it came from, whether to open on the data
 * page, and the time to position on. {@link #send()}, {@link #start()} and {@link #show()} all open it.
 */
public final class ChartRequest {
    public final Context context;
    public final ChartData chartData;
    public final int mode;

    public boolean animated = true;
    public boolean animate = true;
    public int offset;
    public long selectedTime;
    public String tag;
    public boolean showDetail;
    public int type;
    public String source;
    public String title;
    public boolean isMonthly;
    public int handler;
    public long reportTimestamp;
    public String cacheKey;
    public boolean useDefaultMessage;

    public ChartRequest(Context context, ChartData chartData, int mode) {
        this.context = context;
        this.chartData = chartData;
        this.mode = mode;
    }

    /** The time the report should open on: the tapped day, else the chosen time, else the range start. */
    public long targetTime() {
        if (reportTimestamp > 0) {
            return reportTimestamp;
        }
        if (selectedTime > 0) {
            return selectedTime;
        }
        return chartData.getStart();
    }

    public void send() {
        int page = offset;
        long time = targetTime();
        if (page == 0 && time > 0 && chartData.getStart() > 0 && time > chartData.getStart()) {
            page = Math.max(0, DateUtils.daysBetween(chartData.getStart(), time));
        }
        int startPage = showDetail || handler == 1 ? 1 : 0;
        ReportDetailActivity.startActivityWithIndex(context, chartData, page, false, startPage);
    }

    public void start() {
        send();
    }

    public void show() {
        send();
    }
}
