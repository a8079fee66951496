/*
 * On a debug click, logs the country code typed into et_bp_country_code, then clears the
 * resolver's static country and region codes and the stored preference values. It also nulls
 * CountryPrefs' cached fields, shows a toast and asks the fragment to refresh its country display.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import stepcounter.pedometer.stepstracker.R;

/** View.OnClickListener that applies the entered country code and clears the cached country values */
public final class ResetCountryCodeListener implements View.OnClickListener {
    public final DebugFragment2 fragment;
    /**
     * Must contain the et_bp_country_code field, which is read on each click.
     */
    public final View rootView;

    public ResetCountryCodeListener(DebugFragment2 fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View view) {
        DebugFragment2 fragment = this.fragment;
        Context context = fragment.t0();

        LogHelper logHelper = AppContextHolder.logHelper;

        String countryCode = StringResolver.resolve("", "");
        String bpCountryCode =
                String.valueOf(((AppCompatEditText) rootView.findViewById(R.id.et_bp_country_code)).getText());
        logHelper.getClass();
        StepUtils.logEvent(context, countryCode, bpCountryCode, "");

        // The codes are cleared in three places, the resolver statics, the stored preferences and
        // CountryPrefs' fields; updateBpCountry runs last, after all of them.
        CountryCodeResolver.countryCode = "";
        CountryCodeResolver.regionCode = "";

        CountryPrefs.INSTANCE.getClass();
        StepUtils.putString(context, CountryPrefs.countryKey, "");
        StepUtils.putString(context, CountryPrefs.regionKey, "");
        CountryPrefs.country = null;
        CountryPrefs.region = null;

        StringResolver.resolve("", "");

        Toast.makeText(context, StringResolver.resolve("", ""), Toast.LENGTH_SHORT).show();
        fragment.updateBpCountry();
    }
}
