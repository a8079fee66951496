/*
 * Row holder that looks up its root, icon and title views once, registers itself as the row's
 * click listener, and forwards clicks with their adapter position to the adapter's listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final AdapterOwner adapter;

    public final View root;

    public final ImageView icon;

    public final TextView title;

    public ItemViewHolder(AdapterOwner adapter, View view) {
        super(view);
        this.adapter = adapter;
        root = view.findViewById(R.id.cl_root);
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        title = (TextView) view.findViewById(R.id.tv_title);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both tracking calls run on every click, before the position check.
        Analytics.trackClick();
        AppUtils4.onClickHandled();
        int position = this.getAdapterPosition();
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no valid
        // position, so such clicks are not forwarded.
        if (position >= 0) {
            if (view != null) {
                ((ItemClickListener) adapter.listener).onItemClick(adapter, position, view);
            }
        }
    }
}
