/*
 * Plain mutable holder for a RecyclerView, its layout manager, an UpdateHelper, offsets, pending
 * scroll amounts, a data size and two LayoutSnapshots. It has no methods, so keeping these fields
 * consistent is up to the code that writes them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewState2 {
    public RecyclerView recyclerView;
    public int startOffset;
    public androidx.recyclerview.widget.i layoutManager;
    public UpdateHelper helper;
    public int endOffset;
    public int pendingScrollX;
    public int pendingScrollY;
    public int dataSize;
    public LayoutSnapshot currentSnapshot;
    public LayoutSnapshot previousSnapshot;
    public boolean isMeasuring;
}
