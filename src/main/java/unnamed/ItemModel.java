package unnamed;

/** An item of a list model, as an ItemProvider hands it out by index. */
public interface ItemModel {
}
