package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DialogHelper;

/** A choice picked in a settings row's popup list (kind 6: the unit row, km or miles). */
public final class OptionSelectedHandler implements DialogHelper.PopupListener {
    private final int kind;
    private final GoalPicker item;
    private final Context context;
    private final RecyclerView.Adapter adapter;

    public OptionSelectedHandler(int kind, GoalPicker item, Context context, RecyclerView.Adapter adapter) {
        this.kind = kind;
        this.item = item;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int which) {
        if (kind != 6 || which == item.selectedIndex) {
            return;
        }
        StepUtils.setUnitType(context, which, true);
        item.setSelectedIndex(which);
        adapter.notifyDataSetChanged();
    }
}
