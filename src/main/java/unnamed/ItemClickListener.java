package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a list was tapped: the list's adapter, the row's position and the tapped view. */
public interface ItemClickListener {
    void onItemClick(RecyclerView.Adapter adapter, int position, View view);
}
