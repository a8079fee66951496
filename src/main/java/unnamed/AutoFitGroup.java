package unnamed;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.view.AutoFitTextView;

/** Linked auto-fit texts: all take the smallest text size any of them needs. */
public final class AutoFitGroup {
    public final ArrayList<AutoFitTextView> views = new ArrayList<>();

    public void refresh() {
        float size = Float.MAX_VALUE;
        for (AutoFitTextView view : views) {
            size = Math.min(size, view.fittedTextSize());
        }
        if (size == Float.MAX_VALUE) {
            return;
        }
        for (AutoFitTextView view : views) {
            if (view.getTextSize() != size) {
                view.applyTextSize(size);
            }
        }
    }
}
