package app.dialog;

import android.os.Bundle;

import stepcounter.pedometer.stepstracker.fragment.ContentFragment;

/** A tab of the main screen: its title, its tag in the fragment manager, and int arguments. */
public abstract class BaseFragment2 extends ContentFragment {

    /** String resource of the tab's title. */
    public abstract int getTitleRes();

    @Override
    public String getScreenTitle() {
        return isAdded() ? getString(getTitleRes()) : getClass().getSimpleName();
    }

    public String getFragmentTag() {
        return getClass().getName();
    }

    /** Reloads what the tab shows. */
    public void refresh() {
    }

    public void setIntArgument(String key, int value) {
        putIntArgument(value, key);
    }

    public void setArg(String key, int value) {
        putIntArgument(value, key);
    }

    public int getIntValue(String key, int defaultValue) {
        return getArg(key, defaultValue);
    }

    public void setIntValue(String key, int value) {
        putIntArgument(value, key);
    }

    public int getIntArgument(String key, int defaultValue) {
        return getArg(key, defaultValue);
    }

    public int getArg(String key, int defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getInt(key, defaultValue);
    }
}
