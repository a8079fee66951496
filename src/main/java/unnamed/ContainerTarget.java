package unnamed;

import android.view.View;

/** A block of a plan question that only fades in. */
public final class ContainerTarget extends ViewHolderBase {
    public final View view;

    public ContainerTarget(View view) {
        this.view = view;
    }
}
