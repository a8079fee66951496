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

    /** Kotlin's companion of the entry (its eligibility check stands in unnamed.TypedDispatcher2.checkEligibility). */
    public static final class Companion {
        /** Why the floating entry may not show (VALID: it may). */
        public enum InvalidReason { VALID, NOT_AVAILABLE, FIRST_FLAG_SET, TIMESTAMP_SET, SECOND_FLAG_SET, WIDGET_CARD_HIDDEN, EXPIRED }
    }
}
