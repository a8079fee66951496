package unnamed;

import androidx.recyclerview.widget.PagerSnapHelper;

/** Snaps the combo dialog's month list to one whole month at a time. */
public final class MonthSnapHelper extends PagerSnapHelper {
}
