package app.settings.list;

import android.content.Context;

import java.util.ArrayList;

import unnamed.RangeAdapter;

/** The report's range tabs (day, week, month, year): the trends tabs, in grey on the report's light page. */
public class TagAdapter extends RangeAdapter {

    public interface OnTagClickListener {
        void onTagClick(int tagIndex);
    }

    public TagAdapter(Context context, ArrayList lists, int selectedTag, OnTagClickListener listener) {
        super(context, lists, selectedTag, tagIndex -> {
            if (listener != null) {
                listener.onTagClick(tagIndex);
            }
        });
        unselectedColor = 0xFF888888;
    }

    public void setSelectedTag(int tag) {
        if (selectedIndex != tag) {
            selectedIndex = tag;
            notifyDataSetChanged();
        }
    }

    public int getSelectedTag() {
        return selectedIndex;
    }
}
