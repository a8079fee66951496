package indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

/** The dots under the share cards: one per card, the shown card's dot opaque. */
public class PointAdapter extends RecyclerView.Adapter<PointAdapter.Holder> {

    private final int count;
    private int selectedPosition = 0;

    public PointAdapter(int count) {
        this.count = count;
    }

    public void setSelectedPosition(int position) {
        if (position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // with a payload the dots are rebound in place: the change animation would fade both to opaque
        notifyItemChanged(old, Boolean.TRUE);
        notifyItemChanged(position, Boolean.TRUE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dot = new View(parent.getContext());
        int size = parent.getResources().getDimensionPixelSize(R.dimen.cm_dp_6);
        int margin = parent.getResources().getDimensionPixelSize(R.dimen.cm_dp_4);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(margin, 0, margin, 0);
        dot.setLayoutParams(lp);
        dot.setBackgroundResource(R.drawable.shape_white_dot_8dp);
        return new Holder(dot);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.itemView.setAlpha(position == selectedPosition ? 1f : 0.4f);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
