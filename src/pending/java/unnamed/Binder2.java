package unnamed;

public interface Binder2 {
    public abstract void bindItem(androidx.recyclerview.widget.d viewHolder, int i, Object itemData);
}
