package unnamed;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.HashMap;

/** ConstraintSet under the names the screens use for copying, changing and applying constraints. */
public class ConstraintSetEditor extends ConstraintSet {
    /** Sizes picked for single views with select(); applied with the constraints. */
    private final HashMap<Integer, SelectedView> selected = new HashMap<>();

    /** A view's size as select() gives it to change. */
    public static final class SelectedView {
        /** Width and height left at UNSET keep the constraint's size. */
        public final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(UNSET, UNSET);
    }

    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    public void copyFrom(ConstraintLayout layout) {
        clone(layout);
    }

    /** Removes one anchor of a view (a ConstraintSet side constant). */
    public void clearAnchor(int viewId, int anchor) {
        clear(viewId, anchor);
    }

    public void setMarginValue(int viewId, int anchor, int value) {
        setMargin(viewId, anchor, value);
    }

    public void connectWithMargin(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide, margin);
    }

    public void setVerticalWeight(float weight, int viewId) {
        setVerticalWeight(viewId, weight);
    }

    public void setPercentHeight(float percent, int viewId) {
        constrainPercentHeight(viewId, percent);
    }

    /** The size of a view, to set its width or height; it takes effect with applyTo. */
    public SelectedView select(int viewId) {
        SelectedView view = selected.get(viewId);
        if (view == null) {
            view = new SelectedView();
            selected.put(viewId, view);
        }
        return view;
    }

    @Override
    public void applyTo(ConstraintLayout layout) {
        for (java.util.Map.Entry<Integer, SelectedView> entry : selected.entrySet()) {
            ViewGroup.LayoutParams params = entry.getValue().layoutParams;
            if (params.width != UNSET) {
                constrainWidth(entry.getKey(), params.width);
            }
            if (params.height != UNSET) {
                constrainHeight(entry.getKey(), params.height);
            }
        }
        super.applyTo(layout);
    }
}
