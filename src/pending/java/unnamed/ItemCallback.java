package unnamed;

public interface ItemCallback {
    void onItemUpdated(Item item, int position);
}
