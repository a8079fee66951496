package promo;

import android.content.Context;
import android.content.SharedPreferences;

/** Promotions of the main screen: the sale promotion (none configured) and the new-feature notes of this version. */
public final class PromoConfig {
    private PromoConfig() {
    }

    public static boolean isPromoEnabled(Context context) {
        return false;
    }

    /** The new-feature notes are still to be shown for the installed version. */
    public static boolean isEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("promo_config", Context.MODE_PRIVATE);
        long version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            version = 0;
        }
        if (prefs.getLong("notes_shown_version", -1L) == version) {
            return false;
        }
        prefs.edit().putLong("notes_shown_version", version).apply();
        return true;
    }
}
