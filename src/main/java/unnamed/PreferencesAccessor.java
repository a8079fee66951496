/*
 * Adapts a SharedPreferences instance to the zzblx lookup interface. Each getter passes a caller
 * default through. The long, double and boolean readers retry with another stored type when the
 * first read throws ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzbje;
import com.google.android.gms.internal.ads.zzblx;

import java.util.Objects;

public final class PreferencesAccessor implements zzblx {
    public final SharedPreferences prefs;

    public PreferencesAccessor(zzbje owner, SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        // The owner is only null-checked, never stored.
        Objects.requireNonNull(owner);
    }

    @Override
    public final String a(String str, String str2) {
        return this.prefs.getString(str, str2);
    }

    @Override
    public final Long b(long defValue, String str) {
        SharedPreferences sharedPreferences = this.prefs;
        try {
            return Long.valueOf(sharedPreferences.getLong(str, defValue));
        } catch (ClassCastException unused) {
            // Accepts a value saved as int. The default is truncated to int in this case; for
            // example, 5000000000L becomes 705032704.
            return Long.valueOf(sharedPreferences.getInt(str, (int) defValue));
        }
    }

    @Override
    public final Double c(String str, double defValue) {
        SharedPreferences sharedPreferences = this.prefs;
        // The double default is narrowed to float, so digits beyond float precision are lost on
        // the first read.
        float f = (float) defValue;
        try {
            return Double.valueOf(sharedPreferences.getFloat(str, f));
        } catch (ClassCastException unused) {
            // Parses a stored string. A non-numeric string throws NumberFormatException, which is
            // not caught here.
            return Double.valueOf(sharedPreferences.getString(str, String.valueOf(defValue)));
        }
    }

    @Override
    public final Boolean d(String str, boolean defValue) {
        SharedPreferences sharedPreferences = this.prefs;
        try {
            return Boolean.valueOf(sharedPreferences.getBoolean(str, defValue));
        } catch (ClassCastException unused) {
            // Boolean.valueOf(String) gives true only for "true", ignoring case; any other stored
            // string gives false.
            return Boolean.valueOf(sharedPreferences.getString(str, String.valueOf(defValue)));
        }
    }
}
