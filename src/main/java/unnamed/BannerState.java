package unnamed;

import android.content.Context;

/** A banner's place: the title it shows, its subtitle and the listener of its ad events (PageTitleProvider). */
public abstract class BannerState {
    public AdEventListener callback;

    public abstract String getTitle(Context context);

    public abstract String getSubtitle();
}
