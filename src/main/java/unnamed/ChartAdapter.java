package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.chart.ChartData;

/** The combo dialog's month pages: one step calendar ({@link CalendarChartView}) per month. */
public final class ChartAdapter extends RecyclerView.Adapter<ChartHolder> {
    public final Context context;
    public ArrayList<ChartData> items;
    public MonthItemClick callback;

    public ChartAdapter(Context context, ArrayList<ChartData> items) {
        this.context = context;
        this.items = items;
    }

    public ArrayList<ChartData> getItems() {
        return items;
    }

    public void setItems(ArrayList<ChartData> items) {
        this.items = items;
    }

    public MonthItemClick getOnItemClick() {
        return callback;
    }

    public void setOnItemClick(MonthItemClick click) {
        this.callback = click;
    }

    @Override
    public ChartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CalendarChartView chart = new CalendarChartView(parent.getContext());
        chart.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        chart.selectable = true;
        return new ChartHolder(chart, this);
    }

    @Override
    public void onBindViewHolder(ChartHolder holder, int position) {
        holder.chart.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
