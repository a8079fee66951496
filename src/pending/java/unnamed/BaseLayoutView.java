/*
 * An abstract LinearLayoutCompat base for bindable views, constructed with a null Context.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseLayoutView extends LinearLayoutCompat implements BindableView {

    protected BaseLayoutView() {

        super(null);
    }
}
