package unnamed;

import stepcounter.pedometer.stepstracker.view.AutoFitTextView;

/** Links auto-fit texts so that they share one text size. */
public final class AutoFitTextViewLinker {
    public static final AutoFitTextViewLinker INSTANCE = new AutoFitTextViewLinker();

    private AutoFitTextViewLinker() {
    }

    /** The first commit keeps this work as {@link AdsInitializer#linkAutoFitTextViews}. */
    public static void linkAutoFitTextViews(AutoFitTextView... views) {
        AdsInitializer.linkAutoFitTextViews(views);
    }
}
