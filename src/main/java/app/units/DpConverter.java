package app.units;

import android.content.Context;

/** dp to px with the screen density. */
public final class DpConverter {
    private DpConverter() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
