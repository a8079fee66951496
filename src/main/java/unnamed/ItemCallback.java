package unnamed;

public interface ItemCallback {
    default void onItemUpdated(GoalPicker item, int position) {
    }

    /** An entry was chosen in a picker (its index and its label). */
    void onEntryChosen(int which, String value);
}
