package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A value the screens observe (a MutableLiveData of any value). */
public class ObservableValue extends MutableLiveData<Object> {

    public ObservableValue() {
        super();
    }

    public ObservableValue(Object initial) {
        super(initial);
    }
}
