package unnamed;

import stepcounter.pedometer.stepstracker.view.AutoFitTextView;

/** Links auto-fit texts so that they share one text size. */
public final class AutoFitTextViewLinker {
    public static final AutoFitTextViewLinker INSTANCE = new AutoFitTextViewLinker();

    private AutoFitTextViewLinker() {
    }

    public static void linkAutoFitTextViews(AutoFitTextView... views) {
        if (views.length < 2) {
            return;
        }
        AutoFitGroup group = new AutoFitGroup();
        for (AutoFitTextView view : views) {
            if (view == null) {
                continue;
            }
            AutoFitGroup previous = view.group;
            if (previous != null && previous.views.remove(view)) {
                previous.refresh();
            }
            view.group = group;
            if (!group.views.contains(view)) {
                group.views.add(view);
            }
            view.requestLayout();
        }
    }
}
