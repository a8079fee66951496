package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.ItemType2;

/**
 * The rows of the health-card guide (HealthGuideDialog): one today card each (StateFlags: level = its TodayCardConfig
 * id, visible = the user keeps it on the today screen, enabled = a card the guide introduces, tagged "new"). A row's
 * check box turns the card on or off; the handle drags it to another place (the order the today screen shows them).
 */
public final class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.Holder> {
    public final ArrayList<StateFlags> items;
    /** The scroll view around the list: it leaves the touch to a row while the row is dragged. */
    private final ScrollView scrollView;
    private ItemTouchHelper dragHelper;

    public GuideAdapter(ArrayList<StateFlags> items, ScrollView scrollView) {
        this.items = items;
        this.scrollView = scrollView;
    }

    /** Lets the rows be dragged in the list (the handle starts the drag). */
    public ItemTouchHelper attachDrag(RecyclerView recyclerView) {
        dragHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int fromPosition = from.getBindingAdapterPosition();
                int toPosition = to.getBindingAdapterPosition();
                if (fromPosition < 0 || toPosition < 0) {
                    return false;
                }
                Collections.swap(items, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(actionState == ItemTouchHelper.ACTION_STATE_DRAG);
                }
            }
        });
        dragHelper.attachToRecyclerView(recyclerView);
        return dragHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hr_bp_guide, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StateFlags item = items.get(position);
        CatalogItem card = ItemCatalog.findByType(ItemType2.BY_ID.get(item.level));
        if (card != null) {
            holder.iconView.setImageResource(card.iconRes);
            holder.titleView.setText(card.titleRes);
        } else {
            holder.iconView.setImageDrawable(null);
            holder.titleView.setText("");
        }
        holder.newTag.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.visible);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> item.visible = checked);
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
        holder.dragHandle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragHelper != null) {
                dragHelper.startDrag(holder);
            }
            return false;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final TextView newTag;
        final CheckBox checkBox;
        final ImageView dragHandle;

        Holder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_title);
            newTag = view.findViewById(R.id.tv_new);
            checkBox = view.findViewById(R.id.cb_select);
            dragHandle = view.findViewById(R.id.iv_drag);
        }
    }
}
