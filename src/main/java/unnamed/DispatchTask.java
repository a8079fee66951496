/*
 * Runs one deferred UI task, chosen by type, against a target cast to the class that type expects.
 * Type 2 steps a debug number view through a 0 to 100 counter kept in the mutable value. Type 5
 * scrolls an instructions list to a row that is not fully visible. Type 8 caps an image's width
 * and scales its height in proportion. Type 9 plays a ripple on one settings row, and any other
 * type does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView;
import stepcounter.pedometer.stepstracker.view.RippleView;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    /**
     * For type 2 this is a counter that advances on each run; for the other types it is the fixed
     * input position or width.
     */
    public int value;

    /**
     * The debug task starts its counter at 18 rather than 0.
     */
    public DispatchTask(DebugTestFragment debugTestFragment) {
        this.type = 2;
        this.target = debugTestFragment;
        this.value = 18;
    }

    /**
     * The target must be the class the type's case casts to, or run throws ClassCastException.
     */
    public DispatchTask(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2: {
                DebugTestFragment frag = (DebugTestFragment) this.target;
                // The number view is touched only while the fragment is resumed and added and the
                // view is attached to a window (non-null window token).
                if (frag.isResumed() && frag.isAdded()) {
                    AnimatedNumberView numberView = frag.testNumberView;
                    if ((numberView != null ? numberView.getWindowToken() : null) != null) {
                        AnimatedNumberView currentView = frag.testNumberView;
                        if (currentView != null) {
                            currentView.setValueIfChanged(this.value, true);
                        }

                        // The counter wraps after 100: 100 is shown, next becomes 101 and resets
                        // to 0, so displayed values stay within 0 to 100.
                        int next = this.value + 1;
                        this.value = next;
                        if (next > 100) {
                            this.value = 0;
                        }

                    }
                }

                return;
            }
            case 5: {
                InstructionsListActivity instructionsActivity = (InstructionsListActivity) this.target;
                int position = this.value;
                RecyclerView.LayoutManager layoutManager = instructionsActivity.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View findViewByPosition = layoutManager.findViewByPosition(position);
                    // Scrolls when the row is not laid out or not completely visible; a fully
                    // visible row stays put.
                    if (findViewByPosition == null || !layoutManager.isViewPartiallyVisible(findViewByPosition, true, true)) {
                        layoutManager.scrollToPosition(position);
                    }
                }

                return;
            }
            case 8: {
                int maxWidth = this.value;
                AppCompatImageView appCompatImageView = (AppCompatImageView) this.target;
                int width = appCompatImageView.getWidth();
                // Skips a view not yet measured (width 0) and only ever shrinks, never enlarges.
                if (width > 0 && width > maxWidth) {
                    ViewGroup.LayoutParams layoutParams2 = appCompatImageView.getLayoutParams();
                    if (layoutParams2 != null) {
                        layoutParams2.width = maxWidth;
                        // The height keeps the 590/957 ratio with truncation, e.g. maxWidth 480
                        // gives 283200 / 957 = 295.
                        layoutParams2.height = (int) ((((float) maxWidth) * 590.0f) / 957.0f);
                        appCompatImageView.setLayoutParams(layoutParams2);
                    }
                }

                return;
            }
            case 9: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int pos = this.value;
                RecyclerView recyclerView = settingsFragment.recyclerView;
                if (recyclerView != null) {

                    RecyclerView.ViewHolder holder = recyclerView
                            .findViewHolderForAdapterPosition(pos);
                    if (holder != null) {
                        RippleView.showRipple(holder.itemView);
                    }
                }

                return;
            }
        }
    }
}
