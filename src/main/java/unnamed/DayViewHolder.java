package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

/** A day of the week in the repeat-days list: its name and the tick shown when it is picked. */
public final class DayViewHolder extends RecyclerView.ViewHolder {
    public final DayAdapter adapter;
    public final TextView textView;
    public final ImageView imageView;

    public DayViewHolder(DayAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.textView = itemView.findViewById(R.id.tv_day);
        this.imageView = itemView.findViewById(R.id.iv_day_selected);
        // a tap on a day goes to the dialog that listens (SwitchingCallback, SelectionCallback)
        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (adapter.selectionListener != null && position >= 0) {
                adapter.selectionListener.bindItem(adapter, position, adapter.days.get(position));
            }
        });
    }
}
