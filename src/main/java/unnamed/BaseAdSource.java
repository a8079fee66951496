package unnamed;

import android.content.Context;

/** A native banner's ad place: its name, used in logs, and the ad unit it loads from (NativeBannerAdSource, OtherNativeBannerAdSource). */
public abstract class BaseAdSource {
    public abstract String adName();

    public abstract String getAdId(Context context);
}
