package unnamed;

/** Three values held together (a placement of the food demo's cards: x ratio, y ratio, from the top; a product's price parts). */
public final class FoodItem {
    public final Object first;
    public final Object second;
    public final Object third;

    public FoodItem(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
