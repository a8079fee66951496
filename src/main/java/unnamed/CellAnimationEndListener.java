package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

/** Puts the animated calendar cells back into their resting state when the animation ends or stops. */
public final class CellAnimationEndListener extends AnimatorListenerAdapter {
    public final List cells;
    public final int kind;

    public CellAnimationEndListener(List cells, int kind) {
        this.cells = cells;
        this.kind = kind;
    }

    private void reset() {
        for (Object item : cells) {
            CalendarCellView cell = (CalendarCellView) item;
            cell.setAnimatorType(0);
            cell.setAnimatorProgress(1f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        reset();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        reset();
    }
}
