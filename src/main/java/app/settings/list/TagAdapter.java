package app.settings.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import app.startup2.StringDecoder;
import stepcounter.pedometer.stepstracker.R;

/** The report's range tabs (day, week, month, year): each item holds its label and range type. */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

    public interface OnTagClickListener {
        void onTagClick(int tagIndex);
    }

    private final Context context;
    private final ArrayList lists;
    private final OnTagClickListener listener;
    private int selectedTag;

    public TagAdapter(Context context, ArrayList lists, int selectedTag, OnTagClickListener listener) {
        this.context = context;
        this.lists = lists;
        this.selectedTag = selectedTag;
        this.listener = listener;
    }

    public void setSelectedTag(int tag) {
        if (selectedTag != tag) {
            selectedTag = tag;
            notifyDataSetChanged();
        }
    }

    public int getSelectedTag() {
        return selectedTag;
    }

    private static int valueOf(Object item, String key) {
        Object value = item instanceof Map ? ((Map) item).get(key) : null;
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_tag, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        Object item = lists.get(position);
        int labelRes = valueOf(item, StringDecoder.decode("", ""));
        int tagIndex = valueOf(item, StringDecoder.decode("", ""));
        // label ids are resource ids; anything else is no label
        holder.label.setText(labelRes >= 0x7f000000 ? context.getString(labelRes) : "");
        boolean selected = tagIndex == selectedTag;
        holder.label.setSelected(selected);
        holder.label.setTextColor(selected ? 0xFFFFFFFF : 0xFF888888);
        holder.label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagClick(tagIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public TagHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_tag);
        }
    }
}
