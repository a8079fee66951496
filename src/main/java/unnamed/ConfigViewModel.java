package unnamed;

import java.util.HashMap;

public final class ConfigViewModel extends ViewModelBase {

    public final ObservableValue trueFlag = new ObservableValue(Boolean.TRUE);
    public final ObservableValue flagAlias = trueFlag;
    public final ObservableValue emptyState = new ObservableValue(null);
    public final ObservableValue toggleState;
    public final ObservableValue toggleAlias;
    public final ObservableValue toggleCopy;

    public final ObservableValue settingsStore;
    public final ObservableValue cacheStore;

    public ConfigViewModel(SavedStateStore savedStateHandle) {
        Boolean falseValue = Boolean.FALSE;
        this.toggleState = new ObservableValue(falseValue);
        this.toggleAlias = this.toggleState;
        this.toggleCopy = new ObservableValue(falseValue);
        this.settingsStore = savedStateHandle.getState(StringResolver.resolve("", ""), null);
        this.cacheStore = savedStateHandle.getState(StringResolver.resolve("", ""), new HashMap<>());
    }

    /** The constructor the default view-model factory calls (the activity's saved state). */
    public ConfigViewModel(androidx.lifecycle.SavedStateHandle handle) {
        this(new SavedStateStore(handle));
    }

    /** Whether the camera permission was refused for good (null until it was asked for). */
    public final ObservableValue getFalseFlag() {
        return emptyState;
    }

    /** True while a scan runs: the camera pages ignore their buttons then. */
    public final boolean isAutoScanCloud() {
        return isToggleEnabled();
    }

    public final boolean isToggleEnabled() {
        return EqualityUtil.areEqual(toggleState.getValue(), Boolean.TRUE);
    }

    public final void setToggleEnabled(boolean enabled) {
        toggleState.setValue(enabled);
    }

    public final void setTrueFlag(boolean flag) {
        trueFlag.setValue(flag);
    }
}
