package unnamed;

import androidx.lifecycle.ViewModel;

/** androidx ViewModel under the short name the app's view models extend. */
public abstract class kd7 extends ViewModel {
}
