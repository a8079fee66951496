package unnamed;

import androidx.lifecycle.SavedStateHandle;

/** The saved state of a view model: values kept across process death in a {@link SavedStateHandle}. */
public final class SavedStateStore {
    public final SavedStateHandle handle;

    public SavedStateStore(SavedStateHandle handle) {
        this.handle = handle;
    }

    /**
     * The observable value saved under {@code key}: the saved one, else {@code initial}. Every value set later is saved
     * under the key again.
     */
    public ObservableValue getState(String key, Object initial) {
        Object saved = handle.contains(key) ? handle.get(key) : initial;
        ObservableValue value = new ObservableValue(saved) {
            @Override
            public void setValue(Object newValue) {
                super.setValue(newValue);
                handle.set(key, newValue);
            }
        };
        if (saved != null) {
            handle.set(key, saved);
        }
        return value;
    }
}
