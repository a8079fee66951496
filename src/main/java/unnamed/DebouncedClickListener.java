package unnamed;

import android.view.View;

/** A click listener that takes only the first of quick repeated taps, as BaseClickListener does (WaterReminderClickListener). */
public abstract class DebouncedClickListener extends BaseClickListener {
    public abstract void onDebouncedClick(View view);

    @Override
    public void handleClick(View view) {
        onDebouncedClick(view);
    }
}
