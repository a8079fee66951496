/*
 * Handles a change of the goal picker's index. It logs an analytics event whose label is the raw
 * index, maps the index to a picker selection, and then refreshes only the adapter row at the
 * stored position so that row shows the new choice.
 */
package unnamed;

import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.model.ItemType;

// Listener for goal item click
public final class GoalItemClickListener implements IntCallback2 {
    public final HostActivity trackingContext;
    public final GoalPicker goalPicker;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final int position;

    public GoalItemClickListener(HostActivity trackingContext, GoalPicker goalPicker, androidx.recyclerview.widget.RecyclerView.Adapter adapter, int position) {
        this.trackingContext = trackingContext;
        this.goalPicker = goalPicker;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onIndexChanged(int index) {
        ItemType currentItemType = SettingsFragment.pendingItemType;

        HostActivity tc = trackingContext;
        String eventCategory = StringCodec.resolve("", "");
        String eventAction = StringCodec.resolve("", "");
        String eventLabel = String.valueOf(index);
        CloseableUtils.logAnalyticsEvent(tc, eventCategory, eventAction, eventLabel, null);

        // The index is treated as a value counted in steps of 500 that starts at 500: 500 gives
        // selection 0, 1000 gives 1 and 2500 gives 4, while any value below 500 gives -1.
        int selectionIndex = (index / 500) - 1;
        goalPicker.select(selectionIndex);
        // Only the row at position is rebound, so the other rows keep their current state.
        adapter.notifyItemChanged(position);
    }
}
