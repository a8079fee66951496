package app.settings.list;

import androidx.recyclerview.widget.RecyclerView;

/** A settings list's row was tapped: its position, and the tapped view (or the switch's state). */
public interface ItemClickListener {

    void onItemClicked(RecyclerView.Adapter adapter, int position, Object item);
}
