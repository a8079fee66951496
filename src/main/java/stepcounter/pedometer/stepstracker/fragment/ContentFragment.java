/*
 * Abstract BaseFragment that adds a required tab index and an empty onEnterScreen hook that
 * subclasses may override.
 */
package stepcounter.pedometer.stepstracker.fragment;

import unnamed.StringResolver;

public abstract class ContentFragment extends BaseFragment {
    static {
        StringResolver.resolve("", "");
    }

    public abstract int getTabIndex();

    public void onEnterScreen() {
    }
}
