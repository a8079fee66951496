package unnamed;

import android.app.Activity;

/**
 * An ad place of the main screen: its loader, the ad once loaded and what shows it. Stand-in: no ad network is
 * linked in, so a load always fails through the callback and no ad is ever ready.
 */
public class AdHolder {
    public android.view.View anchorView;
    public boolean centered;
    public Object ad;
    public Object presenter;
    private final Loader loader = new Loader(this);

    public Loader getLoader() {
        return loader;
    }

    public static final class Loader {
        private final AdHolder holder;
        public boolean loading;
        public boolean showing;

        Loader(AdHolder holder) {
            this.holder = holder;
        }

        public boolean isReady() {
            return holder.ad != null;
        }

        public void load(Activity activity, AdLoadCallback callback) {
            loading = false;
            if (callback != null) {
                callback.onAdFailedToLoad("no ad network");
            }
        }
    }
}
