package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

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
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * How much the plan screens shrink on a display shorter than their design (780 dp high at 10 dp a unit): the
     * scale of the text (first) and of the heights and margins (second); null when they fit as designed.
     */
    public static ActionResult computeScaleFactors(WindowManager windowManager, Resources resources) {
        float dimension = resources.getDimension(R.dimen.cm_dp_10);
        int height;
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                height = windowManager.getCurrentWindowMetrics().getBounds().height();
            } else {
                Point point = new Point();
                windowManager.getDefaultDisplay().getRealSize(point);
                height = point.y;
            }
        } else {
            height = resources.getDisplayMetrics().heightPixels;
        }
        int width = resources.getDisplayMetrics().widthPixels;
        float ratio = height / (float) width;
        if (ratio >= 1.5f) {
            float scaledDimension = height / 780.0f * 10.0f;
            if (dimension > scaledDimension) {
                float sizeScale = scaledDimension / dimension;
                float textScale = ratio >= 2.1666667f ? 1.0f
                        : Math.max(0.88f, ((ratio - 1.6666666f) / 0.5000001f) * 0.12f + 0.88f);
                return new ActionResult(textScale, sizeScale);
            }
        }
        return null;
    }

    /** Sets the text size of {@code view} to the dimension {@code id} times {@code scale}. */
    public static void setTextSizeFromDimen(TextView view, int id, float scale) {
        Resources resources = view.getResources();
        view.setTextSize(scale * (resources.getDimension(id) / resources.getDisplayMetrics().scaledDensity));
    }
}
