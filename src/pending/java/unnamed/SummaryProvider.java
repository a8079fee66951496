/*
 * A callback that produces the summary text shown for a given Preference.
 */
package unnamed;

import androidx.preference.Preference;

public interface SummaryProvider {

    CharSequence provideSummary(Preference preference);
}
