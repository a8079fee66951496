package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/** Dragging the photo row closes the keyboard so the photos can be seen. */
public final class PhotoScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;

    public PhotoScrollListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            Object service = recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (service instanceof InputMethodManager) {
                ((InputMethodManager) service).hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
            }
        }
    }
}
