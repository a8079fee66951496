package unnamed;

import android.animation.ValueAnimator;

import java.util.List;

/**
 * Drives the combo calendar's fill animation. Kind 0 grows every cell's progress ring, kind 1 fills the
 * reached cells one after another, kind 2 blends the reached cells into the goal colour and kind 3 joins
 * them into one bar.
 */
public final class CellAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final List cells;

    public CellAnimationUpdater(int kind, List cells) {
        this.kind = kind;
        this.cells = cells;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        for (int i = 0; i < cells.size(); i++) {
            CalendarCellView cell = (CalendarCellView) cells.get(i);
            switch (kind) {
                case 0:
                    cell.setAnimatorType(1);
                    cell.setAnimatorProgress(value);
                    break;
                case 1:
                    cell.setAnimatorType(2);
                    cell.setAnimatorProgress(Math.max(0f, Math.min(1f, value - i)));
                    break;
                case 2:
                    cell.setAnimatorType(2);
                    cell.setAnimatorProgress(value);
                    break;
                default:
                    cell.setAnimatorType(3);
                    cell.setAnimatorProgress(value);
                    break;
            }
        }
    }
}
