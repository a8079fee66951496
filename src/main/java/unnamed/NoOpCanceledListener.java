/*
 * An OnCanceledListener whose onCanceled does nothing, so a task's cancellation is ignored.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public final class NoOpCanceledListener implements OnCanceledListener {

    @Override
    public final void onCanceled() {
    }

}
