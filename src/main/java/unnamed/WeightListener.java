package unnamed;

/** A screen that shows weights and hears that a weight was logged for a day (-1 when the unit changed). */
public interface WeightListener {
    void onDateSelected(long date);
}
