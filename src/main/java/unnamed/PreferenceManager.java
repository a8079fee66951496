package unnamed;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/** Holds the permission guide's state for the guide dialogs while the app runs; they observe it. */
public final class PreferenceManager {
    public static PreferenceManager instance;
    /** The guide dialog on screen, if any. */
    public static Object activeDialog;

    private final MutableLiveData<DebugSettingsModel> state = new MutableLiveData<>(new DebugSettingsModel());

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    public DebugSettingsModel getValue() {
        return state.getValue();
    }

    public void save(DebugSettingsModel model) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            state.setValue(model);
        } else {
            state.postValue(model);
        }
    }

    public void observe(LifecycleOwner owner, Consumer2 observer) {
        state.observe(owner, observer);
    }
}
