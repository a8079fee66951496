/*
 * Click listener that forwards one list item's value, the adapter's selection and a fixed item id
 * to the adapter's onItemClick callback.
 */
package unnamed;

import android.view.View;

public final class ItemClickInvoker extends BaseClickListener {
    public final StepAdapter adapter;
    public final StepSummaryViewHolder holder;
    public final long itemId;

    public ItemClickInvoker(StepAdapter adapter, StepSummaryViewHolder holder, long itemId) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View v) {
        StepAdapter adapter = this.adapter;
        // holder.index is read at click time; a null entry at that index makes getClass throw
        // NullPointerException before the callback runs.
        Integer value = adapter.values[holder.index];
        value.getClass();
        adapter.onItemClick.invoke(value, adapter.selection, itemId);
    }
}
