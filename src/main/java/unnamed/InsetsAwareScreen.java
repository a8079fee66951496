package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/** A screen (or helper) that lays itself out around the system bars as their insets arrive. */
public interface InsetsAwareScreen extends OnApplyWindowInsetsListener {
}
