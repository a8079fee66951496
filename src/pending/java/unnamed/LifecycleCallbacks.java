/*
 * Hands each newly created activity to DispatchHelper.inject and leaves the other lifecycle
 * callbacks to ActivityLifecycleAdapter.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleCallbacks extends ActivityLifecycleAdapter {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        int apiLevel = DispatchConfig.apiLevel;
        DispatchHelper.inject(activity);
    }
}
