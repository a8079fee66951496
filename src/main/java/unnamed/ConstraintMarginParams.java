package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The layout params of a ConstraintLayout child (anchors and margins). */
public class ConstraintMarginParams extends ConstraintLayout.LayoutParams {
    public ConstraintMarginParams(int width, int height) {
        super(width, height);
    }

    public ConstraintMarginParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintMarginParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /** A copy, anchors included. */
    public ConstraintMarginParams(ConstraintLayout.LayoutParams source) {
        super(source);
    }
}
