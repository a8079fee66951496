package unnamed;

/** Told when a tab is selected, unselected or selected again (TabSelectionListener). */
public interface TabListener {
    void onTabSelected(cq6 tab);

    void onTabUnselected(cq6 tab);

    void onTabReselected(cq6 tab);
}
