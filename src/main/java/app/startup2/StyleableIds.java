package app.startup2;

import stepcounter.pedometer.stepstracker.R;

/** The attribute arrays of the app's custom views (res/values/common_attrs.xml). */
public final class StyleableIds {
    public static final int[] BezierProgress = R.styleable.BezierProgress;
    /** BgViewRoundCorner */
    public static final int[] attrIds28 = R.styleable.BgViewRoundCorner;
    /** CustomIndicator */
    public static final int[] attrIds57 = R.styleable.CustomIndicator;
    public static final int[] RoundCornerImageView = R.styleable.RoundCornerImageView;
    /** WeekGoalView */
    public static final int[] attrIds174 = R.styleable.WeekGoalView;

    private StyleableIds() {
    }
}
