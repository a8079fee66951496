package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard;

/**
 * The blood-pressure standard in use: the user's choice (BpStandardSelectDialog), else ESH in the
 * countries of the European Society of Hypertension and AHA everywhere else.
 */
public final class StandardResolver {

    private static final String PREFS = "bp_standard";
    private static final String KEY = "standard";
    private static final List<String> ESH_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "GB", "NO", "CH", "IS", "RS", "UA", "TR");

    private StandardResolver() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static BpStandard resolve(Context context) {
        BpStandard chosen = BpStandard.fromKey(prefs(context).getString(KEY, ""));
        if (chosen != null) {
            return chosen;
        }
        String country = Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
        return ESH_COUNTRIES.contains(country) ? BpStandard.ESH : BpStandard.AHA;
    }

    /** Stores the user's choice. */
    public static void save(Context context, BpStandard standard) {
        prefs(context).edit().putString(KEY, standard.storageKey()).apply();
    }
}
