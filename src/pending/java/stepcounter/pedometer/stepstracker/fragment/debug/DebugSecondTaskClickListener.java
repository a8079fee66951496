/*
 * Debug click listener that starts a second coroutine task in the DebugFlags fragment's lifecycle
 * scope on each click, so the task follows that fragment's lifecycle; the view is ignored.
 */
package stepcounter.pedometer.stepstracker.fragment.debug;

import android.view.View;

import unnamed.DebugFlags;
import unnamed.ExploreUtils;

public final class DebugSecondTaskClickListener implements View.OnClickListener {
    public final DebugFlags fragment;

    public DebugSecondTaskClickListener(final DebugFlags fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DebugFlags target;
        ExploreUtils.getLifecycleScope(target = this.fragment).a(new Debug140Fragment$initViews$16$1(target, null));
    }
}
