package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

/** The reasons of the feedback page as chips; a tap flags or unflags one and tells the listener. */
public final class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.Holder> {
    public final NameFlagPair[] items;
    public final ObjectHolder listener;
    public final ReasonResolver resolver;

    public ReasonAdapter(NameFlagPair[] items, ObjectHolder listener, ReasonResolver resolver) {
        this.items = items;
        this.listener = listener;
        this.resolver = resolver;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_reason, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            NameFlagPair item = items[position];
            item.flagged = !item.flagged;
            notifyItemChanged(position);
            if (listener != null) {
                listener.onReasonClicked(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NameFlagPair item = items[position];
        holder.text.setText(item.key);
        holder.text.setSelected(item.flagged);
        holder.text.setBackgroundColor(resolver.backgroundColor(item.flagged));
        holder.text.setTextColor(resolver.textColor(item.flagged));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_reason);
        }
    }
}
