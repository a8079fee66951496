/*
 * Callbacks for one ad load: onSuccess, or onFailure with the AdError.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public interface AdLoadListener2 {
    void onSuccess();
    void onFailure(AdError error);
}
