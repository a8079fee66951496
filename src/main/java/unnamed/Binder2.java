/*
 * Callback contract that binds one item's data into an adapter position.
 */
package unnamed;

public interface Binder2 {
    public abstract void bindItem(androidx.recyclerview.widget.RecyclerView.Adapter viewHolder, int i, Object itemData);
}
