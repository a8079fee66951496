/*
 * Re-anchors the "no data" message inside one of several constraint layouts of a Today list view
 * holder, depending on whether that message currently wraps onto more than one line. The index
 * chosen at construction picks both the text view and the layout. Indices 0, 1, 3 and any other
 * value use the locked message with the first, second, third and fourth locked layout, while 2 and
 * 4 use the unlocked message with the first and second unlocked layout. Nothing changes unless the
 * owning adapter reports its fragment active, and the line count reflects only the text view's
 * last layout pass.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.adapter.TodayRecyclerViewAdapter$ViewHolder;

public final class LockLayoutUpdater implements Runnable {
    /**
     * Selects the branch in run(). Values outside 0 to 4, including negatives, fall to the default
     * case and edit the fourth locked layout.
     */
    public final int index;
    /**
     * Queried in every branch through isFragmentActive(); a false answer makes run() return
     * without touching any layout.
     */
    public final TodayAdapter owner;
    /**
     * Supplies the message text views and the constraint layouts that run() edits.
     */
    public final TodayRecyclerViewAdapter$ViewHolder holder;

    public LockLayoutUpdater(TodayAdapter owner, TodayRecyclerViewAdapter$ViewHolder holder, int index) {
        this.index = index;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The switch reads i once, so reusing i below for the line count does not change which
        // case runs.
        int i = this.index;
        TodayRecyclerViewAdapter$ViewHolder viewHolder = this.holder;
        TodayAdapter todayAdapter = this.owner;
        switch (i) {
            case 0:
                if (todayAdapter.isFragmentActive()) {
                    TextView textView = viewHolder.tvNoDataLock;
                    ConstraintLayout constraintLayout = viewHolder.firstLockedLayout;
                    // A missing text view counts as one line and so takes the single-line layout.
                    // TextView.getLineCount() also returns 0 before the view is laid out, which
                    // likewise lands in the single-line branch.
                    if (textView != null) {
                        i = textView.getLineCount();
                    } else {
                        i = 1;
                    }
                    // With two or more lines, the message is placed between the title and the
                    // locked button: its side 3 is linked to the title's side 4, its side 4 to the
                    // button's side 3, and its side 5 link is cleared.
                    if (i > 1) {
                        // copyFrom snapshots the layout's current constraints first, so applyTo
                        // keeps every connection not named here, including any left by an earlier
                        // run of this updater.
                        ConstraintSetEditor editor = new ConstraintSetEditor();
                        editor.copyFrom(constraintLayout);
                        editor.connect(R.id.tv_no_data_lock, 3, R.id.tv_title, 4);
                        editor.connect(R.id.tv_no_data_lock, 4, R.id.tv_button_locked, 3);
                        editor.clear(R.id.tv_no_data_lock, 5);
                        editor.applyTo(constraintLayout);
                        return;
                    }
                    // With one line, the message sits below the label (its side 3 to the label's
                    // side 4) and shares side 5 with the target text. A count of 1, or 0 before
                    // layout, ends here.
                    ConstraintSetEditor editor = new ConstraintSetEditor();
                    editor.copyFrom(constraintLayout);
                    editor.connect(R.id.tv_no_data_lock, 3, R.id.iv_label, 4);
                    editor.connect(R.id.tv_no_data_lock, 5, R.id.tv_target_lock, 5);
                    editor.applyTo(constraintLayout);
                    return;
                }
                return;
            // Same rule as case 0, applied to the second locked layout with the same locked
            // message views.
            case 1:
                if (todayAdapter.isFragmentActive()) {
                    TextView textView = viewHolder.tvNoDataLock;
                    ConstraintLayout constraintLayout = viewHolder.secondLockedLayout;
                    if (textView != null) {
                        i = textView.getLineCount();
                    } else {
                        i = 1;
                    }
                    if (i > 1) {
                        ConstraintSetEditor editor = new ConstraintSetEditor();
                        editor.copyFrom(constraintLayout);
                        editor.connect(R.id.tv_no_data_lock, 3, R.id.tv_title, 4);
                        editor.connect(R.id.tv_no_data_lock, 4, R.id.tv_button_locked, 3);
                        editor.clear(R.id.tv_no_data_lock, 5);
                        editor.applyTo(constraintLayout);
                        return;
                    }
                    ConstraintSetEditor editor = new ConstraintSetEditor();
                    editor.copyFrom(constraintLayout);
                    editor.connect(R.id.tv_no_data_lock, 3, R.id.iv_label, 4);
                    editor.connect(R.id.tv_no_data_lock, 5, R.id.tv_target_lock, 5);
                    editor.applyTo(constraintLayout);
                    return;
                }
                return;
            // Unlocked variant: the message is tv_no_data in the first unlocked layout. The
            // multi-line case uses tv_title_unlock and tv_button, and the single-line case uses
            // iv_label_unlock and tv_target.
            case 2:
                if (todayAdapter.isFragmentActive()) {
                    TextView textView = viewHolder.tvNoData;
                    ConstraintLayout constraintLayout = viewHolder.firstUnlockedLayout;
                    if (textView != null) {
                        i = textView.getLineCount();
                    } else {
                        i = 1;
                    }
                    if (i > 1) {
                        ConstraintSetEditor editor = new ConstraintSetEditor();
                        editor.copyFrom(constraintLayout);
                        editor.connect(R.id.tv_no_data, 3, R.id.tv_title_unlock, 4);
                        editor.connect(R.id.tv_no_data, 4, R.id.tv_button, 3);
                        editor.clear(R.id.tv_no_data, 5);
                        editor.applyTo(constraintLayout);
                        return;
                    }
                    ConstraintSetEditor editor = new ConstraintSetEditor();
                    editor.copyFrom(constraintLayout);
                    editor.connect(R.id.tv_no_data, 3, R.id.iv_label_unlock, 4);
                    editor.connect(R.id.tv_no_data, 5, R.id.tv_target, 5);
                    editor.applyTo(constraintLayout);
                    return;
                }
                return;
            // Locked rule again, on the third locked layout.
            case 3:
                if (todayAdapter.isFragmentActive()) {
                    TextView textView = viewHolder.tvNoDataLock;
                    ConstraintLayout constraintLayout = viewHolder.thirdLockedLayout;
                    if (textView != null) {
                        i = textView.getLineCount();
                    } else {
                        i = 1;
                    }
                    if (i > 1) {
                        ConstraintSetEditor editor = new ConstraintSetEditor();
                        editor.copyFrom(constraintLayout);
                        editor.connect(R.id.tv_no_data_lock, 3, R.id.tv_title, 4);
                        editor.connect(R.id.tv_no_data_lock, 4, R.id.tv_button_locked, 3);
                        editor.clear(R.id.tv_no_data_lock, 5);
                        editor.applyTo(constraintLayout);
                        return;
                    }
                    ConstraintSetEditor editor = new ConstraintSetEditor();
                    editor.copyFrom(constraintLayout);
                    editor.connect(R.id.tv_no_data_lock, 3, R.id.iv_label, 4);
                    editor.connect(R.id.tv_no_data_lock, 5, R.id.tv_target_lock, 5);
                    editor.applyTo(constraintLayout);
                    return;
                }
                return;
            // Unlocked rule again, on the second unlocked layout.
            case 4:
                if (todayAdapter.isFragmentActive()) {
                    TextView textView = viewHolder.tvNoData;
                    ConstraintLayout constraintLayout = viewHolder.secondUnlockedLayout;
                    if (textView != null) {
                        i = textView.getLineCount();
                    } else {
                        i = 1;
                    }
                    if (i > 1) {
                        ConstraintSetEditor editor = new ConstraintSetEditor();
                        editor.copyFrom(constraintLayout);
                        editor.connect(R.id.tv_no_data, 3, R.id.tv_title_unlock, 4);
                        editor.connect(R.id.tv_no_data, 4, R.id.tv_button, 3);
                        editor.clear(R.id.tv_no_data, 5);
                        editor.applyTo(constraintLayout);
                        return;
                    }
                    ConstraintSetEditor editor = new ConstraintSetEditor();
                    editor.copyFrom(constraintLayout);
                    editor.connect(R.id.tv_no_data, 3, R.id.iv_label_unlock, 4);
                    editor.connect(R.id.tv_no_data, 5, R.id.tv_target, 5);
                    editor.applyTo(constraintLayout);
                    return;
                }
                return;
            // Covers index 5 and every other value not listed above, applying the locked rule to
            // the fourth locked layout.
            default:
                if (todayAdapter.isFragmentActive()) {
                    TextView textView = viewHolder.tvNoDataLock;
                    ConstraintLayout constraintLayout = viewHolder.fourthLockedLayout;
                    if (textView != null) {
                        i = textView.getLineCount();
                    } else {
                        i = 1;
                    }
                    if (i > 1) {
                        ConstraintSetEditor editor = new ConstraintSetEditor();
                        editor.copyFrom(constraintLayout);
                        editor.connect(R.id.tv_no_data_lock, 3, R.id.tv_title, 4);
                        editor.connect(R.id.tv_no_data_lock, 4, R.id.tv_button_locked, 3);
                        editor.clear(R.id.tv_no_data_lock, 5);
                        editor.applyTo(constraintLayout);
                        return;
                    }
                    ConstraintSetEditor editor = new ConstraintSetEditor();
                    editor.copyFrom(constraintLayout);
                    editor.connect(R.id.tv_no_data_lock, 3, R.id.iv_label, 4);
                    editor.connect(R.id.tv_no_data_lock, 5, R.id.tv_target_lock, 5);
                    editor.applyTo(constraintLayout);
                    return;
                }
                return;
        }
    }
}
