package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** RecyclerView's linear smooth scroller (StickyHeaderSmoothScroller). */
public class LinearScroller extends LinearSmoothScroller {
    public LinearScroller(Context context) {
        super(context);
    }
}
