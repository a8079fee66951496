/*
 * Shows an ArrayList of DayItem entries in a RecyclerView, one item_days row per entry. Each row's
 * background, text colour and icon visibility come from one of two style sets held on the item,
 * picked by its selected flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.R;

public final class DayAdapter extends RecyclerView.Adapter {

    public final ArrayList days;
    public Binder2 selectionListener;

    public DayAdapter(ArrayList arrayList) {
        this.days = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = days;
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        DayItem dayItem = (DayItem) days.get(position);
        TextView textView = dayViewHolder.textView;
        ImageView imageView = dayViewHolder.imageView;
        textView.setText(dayItem.text);
        // The return after the selected styling keeps the unselected branch from overwriting it.
        if (dayItem.selected) {
            dayViewHolder.itemView.setBackgroundResource(dayItem.selectedBackground);
            textView.setTextColor(dayItem.selectedTextColor);
            // 0 is View.VISIBLE.
            imageView.setVisibility(0);
            return;
        }
        dayViewHolder.itemView.setBackgroundResource(dayItem.background);
        textView.setTextColor(dayItem.textColor);
        // 4 is View.INVISIBLE, which keeps the icon's space, so selected and unselected rows keep
        // the same layout.
        imageView.setVisibility(4);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_days, parent, false);
        return new DayViewHolder(this, view);
    }
}
