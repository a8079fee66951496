package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** The attribute arrays of the bordered and progress views (res/values/common_attrs.xml). */
public final class BorderViewAttrs {
    /** AngularGradientBorderView */
    public static final int[] styleable = R.styleable.AngularGradientBorderView;
    public static final int[] roundedRectSweepProgressView = R.styleable.RoundedRectSweepProgressView;
    public static final int[] GradientProgressBar = R.styleable.GradientProgressBar;
    public static final int[] SKELETON = R.styleable.SkeletonLayout;
    public static final int[] CHILD_PARAMS = R.styleable.SkeletonLayout_Layout;

    private BorderViewAttrs() {
    }
}
