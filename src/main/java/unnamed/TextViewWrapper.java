package unnamed;

import android.view.View;

/** A title or card of a plan question: slides in from the side while it fades in. */
public final class TextViewWrapper extends ViewHolderBase {
    public final View view;

    public TextViewWrapper(View view) {
        this.view = view;
    }
}
