package unnamed;

import androidx.core.view.TintableBackgroundView;
import androidx.core.widget.TintableCompoundButton;
import androidx.core.widget.TintableCompoundDrawablesView;

/** A compound button whose button, background and compound drawables take a tint, as AndroidX tints them (TintableRadioButton). */
public interface TintAware extends TintableCompoundButton, TintableBackgroundView, TintableCompoundDrawablesView {
}
