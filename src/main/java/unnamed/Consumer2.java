package unnamed;

import androidx.lifecycle.Observer;

/** An observer of a LiveData value, under the name the app's observers implement (accept). */
public interface Consumer2 extends Observer<Object> {
    void accept(Object value);

    @Override
    default void onChanged(Object value) {
        accept(value);
    }
}
