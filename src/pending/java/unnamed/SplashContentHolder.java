package unnamed;

import android.view.ViewGroup;

/** The content a launch screen shows for one feature while it opens (DrinkWaterSplashHolder): it inflates its views into the container. */
public abstract class SplashContentHolder {
    /** The splash record whose data the holder shows. */
    public final Object delay;

    public SplashContentHolder(StateRecord record) {
        this.delay = record;
    }

    public abstract void inflateView(ViewGroup container, SplashHost splashHost);
}
