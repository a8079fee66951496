/*
 * Callback pair for an ad outcome: onSuccess, or onError with an AdError.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public interface AdCallback {
    void onSuccess();

    void onError(AdError adError);
}
