package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

/** A feedback reason chip. */
public final class ReasonViewHolder extends RecyclerView.ViewHolder {
    public final ReasonTypeAdapter adapter;
    public final TextView label;

    public ReasonViewHolder(ReasonTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.label = itemView.findViewById(R.id.tv_reason);
    }
}
