package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import stepcounter.pedometer.stepstracker.R;

/** The trends tab's range tabs (week, day, month, year); a tap hands the tab's time scale to the callback. */
public class RangeAdapter extends RecyclerView.Adapter<RangeAdapter.RangeHolder> {
    public final Context context;
    public final ArrayList items;
    public final IntCallback callback;
    public int selectedIndex;
    /** The text colour of the tabs not selected (the report screen, light, sets its grey). */
    public int unselectedColor = 0x99FFFFFF;

    public RangeAdapter(Context context, ArrayList items, int selectedIndex, IntCallback callback) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }

    private static int valueOf(Object item, String key) {
        Object value = item instanceof Map ? ((Map) item).get(key) : null;
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public RangeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_tag, parent, false);
        return new RangeHolder(view);
    }

    @Override
    public void onBindViewHolder(RangeHolder holder, int position) {
        Object item = items.get(position);
        int labelRes = valueOf(item, StringDecoder.decode("", ""));
        int scale = valueOf(item, StringDecoder.decode("", ""));
        // label ids are resource ids; anything else is no label
        holder.label.setText(labelRes >= 0x7f000000 ? context.getString(labelRes) : "");
        boolean selected = scale == selectedIndex;
        holder.label.setSelected(selected);
        holder.label.setTextColor(selected ? 0xFFFFFFFF : unselectedColor);
        holder.label.setOnClickListener(v -> callback.onValue(scale));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class RangeHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public RangeHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_tag);
        }
    }
}
