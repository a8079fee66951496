package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.WindowManager;
import android.widget.TextView;

/** Sizes in dp, and the scale factors of the plan screens on short or narrow displays. */
public final class DpUtils {
    private DpUtils() {
    }

    /** A size in dp (Compose keeps dp sizes as plain floats). */
    public static float toDp(float value) {
        return value;
    }

    public static int dpToPxWithContext(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return UiUtils.getScreenHeight(context);
    }

    /**
     * How much the plan screens shrink on a display shorter than their design (780 dp high at 10 dp a unit): the
     * scale of the text (first) and of the heights and margins (second); null when they fit as designed.
     */
    public static ActionResult computeScaleFactors(WindowManager windowManager, Resources resources) {
        return UiUtils.computeScaleFactors(windowManager, resources);
    }

    /** Sets the text size of {@code view} to the dimension {@code id} times {@code scale}. */
    public static void setTextSizeFromDimen(TextView view, int id, float scale) {
        UiUtils.setTextSizeFromDimen(view, id, scale);
    }
}
