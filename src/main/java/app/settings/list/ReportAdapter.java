package app.settings.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.backup.MenuEntry;
import stepcounter.pedometer.stepstracker.R;

/**
 * The rows of a settings list: section titles (tag 37), switches (tag 2) and value or choice rows.
 * A tap on a row goes to the listener with the row's view, or for a switch its state before the tap.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.Holder> {

    public static final int TYPE_TITLE = 37;
    public static final int TYPE_SWITCH = 2;

    private final Context context;
    private final List<MenuEntry> items;
    private ItemClickListener listener;

    public ReportAdapter(Context context, List<MenuEntry> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int tag = items.get(position).getTag();
        return tag == TYPE_TITLE || tag == TYPE_SWITCH ? tag : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TITLE ? R.layout.item_setting_header
                : viewType == TYPE_SWITCH ? R.layout.item_setting_switch : R.layout.item_setting_value;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        Holder holder = new Holder(view);
        if (viewType != TYPE_TITLE) {
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (listener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                Object item = viewType == TYPE_SWITCH ? (Object) items.get(position).isChecked() : v;
                listener.onItemClicked(this, position, item);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MenuEntry entry = items.get(position);
        holder.title.setText(entry.getLabel());
        if (entry.getBadge() != 0 && entry.getTag() != TYPE_TITLE) {
            holder.title.setTextColor(entry.getBadge());
        } else {
            holder.title.setTextColor(holder.titleColors);
        }
        if (holder.value != null) {
            holder.value.setText(entry.getValueText());
        }
        if (holder.tooltip != null) {
            boolean hasTip = !TextUtils.isEmpty(entry.getTooltip());
            holder.tooltip.setVisibility(hasTip ? View.VISIBLE : View.GONE);
            holder.tooltip.setText(entry.getTooltip());
        }
        if (holder.switchView != null) {
            holder.switchView.setChecked(entry.isChecked());
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final TextView tooltip;
        final SwitchCompat switchView;
        final ColorStateList titleColors;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            titleColors = title.getTextColors();
            value = view.findViewById(R.id.tv_subtitle);
            tooltip = view.findViewById(R.id.tv_tooltip);
            switchView = view.findViewById(R.id.sc_switch);
        }
    }
}
