/*
 * Holds a RecyclerView; the getClass call rejects null by throwing NullPointerException at
 * construction.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewWrapper extends ViewHolderBase {

    public final RecyclerView recyclerView;

    public RecyclerViewWrapper(RecyclerView recyclerView) {
        super();
        StringResolver.resolve("", "");
        recyclerView.getClass();
        this.recyclerView = recyclerView;
    }
}
