package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Common parent of the app's list scroll listeners. */
public abstract class BaseScrollListener extends RecyclerView.OnScrollListener {
}
