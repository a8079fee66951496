package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/** androidx MutableLiveData under the short names the app's code calls it by. */
public class in4<T> extends MutableLiveData<T> {
    public in4() {
        super();
    }

    public in4(T value) {
        super(value);
    }

    /** getValue */
    public final T d() {
        return getValue();
    }

    /** observe */
    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** setValue */
    public final void k(T value) {
        setValue(value);
    }

    /** setValue, from the main thread */
    public final void q(T value) {
        setValue(value);
    }

    /** postValue, from any thread */
    public final void i(T value) {
        postValue(value);
    }
}
