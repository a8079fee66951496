package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/** A LiveData value that can be updated from any thread. */
public class MutableState extends MutableLiveData<Object> {

    public MutableState() {
        super();
    }

    public MutableState(Object value) {
        super(value);
    }

    /** Sets the value at once on the main thread, else posts it there. */
    public void update(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** Observes every change from now on, whatever the lifecycle (until removed). */
    public void register(androidx.lifecycle.Observer<Object> observer) {
        observeForever(observer);
    }
}
