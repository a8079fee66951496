/*
 * Shows an array of NameFlagPair items in a RecyclerView list, one text label per item.
 * onCreateViewHolder inflates the feedback reason row, and onBindViewHolder writes the item key
 * and picks background and text color from the ReasonStyle according to the item's flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import stepcounter.pedometer.stepstracker.R;

public final class ReasonTypeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    public final NameFlagPair[] items;
    public final ObjectHolder colors;
    public final ReasonStyle style;

    public ReasonTypeAdapter(NameFlagPair[] items, ObjectHolder colors, ReasonStyle style) {
        super();
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        style.getClass();
        this.items = items;
        this.colors = colors;
        this.style = style;
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        ReasonViewHolder holder;
        holder = (ReasonViewHolder) viewHolder;
        holder.getClass();
        NameFlagPair feedbackAdviceProp = items[position];
        TextView textView = holder.label;
        textView.setText(feedbackAdviceProp.key);
        // Both branches set background and color, so a recycled view never keeps the look of the
        // item it showed before.
        if (feedbackAdviceProp.flagged) {
            textView.setBackgroundResource(style.selectedBackground);
            textView.setTextColor(textView.getResources().getColor(style.selectedText));
        } else {
            textView.setBackgroundResource(style.background);
            textView.setTextColor(textView.getResources().getColor(style.text));
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new ReasonViewHolder(this, Objects.requireNonNull(LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_rcv_reason_type, parent, false)));
    }

}
