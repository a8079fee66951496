package stepcounter.pedometer.stepstracker.fragment;

/**
 * The home tab's floating widget entry, as far as the auto-tracking tip deals with it: while the entry blocks the
 * bottom of the tab the tip does not show, and once the tip was dismissed the entry may take the place. No class of
 * this tree shows the entry itself, so it never blocks.
 */
public final class WidgetFloatingEntryHelper {
    /** The floating entry is on screen where the tip would show. */
    public boolean isBlocked;
    /** The auto-tracking tip was dismissed. */
    public boolean tipDismissed;
}
