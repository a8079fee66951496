package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one month calendar of {@link ChartAdapter}; the calendar reports taps back through it. */
public final class ChartHolder extends RecyclerView.ViewHolder implements UpdateListener {
    public final CalendarChartView chart;
    public final ChartAdapter adapter;

    public ChartHolder(CalendarChartView chart, ChartAdapter adapter) {
        super(chart);
        this.chart = chart;
        this.adapter = adapter;
        chart.setOnUpdateListener(this);
    }

    @Override
    public void onUpdate(Object value) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }
}
