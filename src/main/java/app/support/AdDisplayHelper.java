package app.support;

import android.content.Context;

import java.util.List;

/** Keeps the number of recorded days that decides when ads may show to a user (new users see none). */
public final class AdDisplayHelper {
    private AdDisplayHelper() {
    }

    public static void refreshCache(Context context, List<?> dayRecords) {
        context.getSharedPreferences("ad_display", Context.MODE_PRIVATE).edit()
                .putInt("recorded_days", dayRecords == null ? 0 : dayRecords.size()).apply();
    }
}
