/*
 * Tests objects against a fixed set, with behaviour chosen by a mode fixed at construction. With
 * mode 0 the object is cast to Intent and passed with the set to EmbeddingAdapter.c. With any
 * other mode it is cast to Activity and passed to EmbeddingAdapter.b.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.EmbeddingAdapter;

import java.util.Set;
import java.util.function.Predicate;

public final class EmbeddingFilterPredicate implements Predicate {

    public final int mode;
    public final Set filterSet;

    public EmbeddingFilterPredicate(int mode, Set filterSet) {
        this.mode = mode;
        this.filterSet = filterSet;
    }

    @Override
    public final boolean test(Object target) {
        int currentMode = this.mode;
        Set filters = this.filterSet;

        switch (currentMode) {
            case 0:
                // An object of the wrong type for the mode fails the cast with a
                // ClassCastException.
                return EmbeddingAdapter.c(filters, (Intent) target);
            default:
                return EmbeddingAdapter.b(filters, (Activity) target);
        }
    }
}
