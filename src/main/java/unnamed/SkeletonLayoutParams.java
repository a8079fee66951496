package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** The layout params of a SkeletonLayout child: left out of the skeleton mask, and drawn with round corners. */
public class SkeletonLayoutParams extends ConstraintMarginParams {
    public boolean excludeFromSkeleton;
    public boolean roundCorners = true;

    public SkeletonLayoutParams(int width, int height) {
        super(width, height);
    }

    public SkeletonLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkeletonLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public SkeletonLayoutParams(ConstraintMarginParams source) {
        super(source);
    }
}
