package page;

/** Told of an action (by its flag id) that a page of the main screen hands back to its host (MainActivity). */
public interface ActionListener {
    void onMenuAction(int id);
}
