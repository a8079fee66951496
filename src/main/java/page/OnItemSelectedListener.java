package page;

/** Told which item of a list was chosen. */
public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
