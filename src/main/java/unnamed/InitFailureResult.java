/*
 * Failed initialization result for the ads SDK: isSuccess always returns false, and getMessage
 * builds its text from the stored Throwable through DynamicLoaderFactory.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public final class InitFailureResult implements AudienceNetworkAds.InitResult {
    public final Throwable error;

    public InitFailureResult(Throwable error) {
        this.error = error;
    }

    @Override
    public final String getMessage() {
        return DynamicLoaderFactory.createErrorMessage(this.error);
    }

    @Override
    public final boolean isSuccess() {
        return false;
    }
}
