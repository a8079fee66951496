/*
 * Each click launches a debug task for the food debug fragment in that fragment's lifecycle scope.
 * The task runs on DispatcherHolder.background instead of the scope's own dispatcher.
 */
package stepcounter.pedometer.stepstracker.fragment.debug;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import unnamed.ContextElement;
import unnamed.DebugFoodFragment;
import unnamed.DispatcherDefaults;
import unnamed.DispatcherHolder;
import unnamed.ExploreUtils;
import unnamed.SectionPayloadReader;

public final class DebugSyncClickListener implements View.OnClickListener {
    public final DebugFoodFragment fragment;

    public DebugSyncClickListener(final DebugFoodFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DebugFoodFragment target = this.fragment;
        LifecycleCoroutineScopeImpl scope = ExploreUtils.getLifecycleScope(target);
        ContextElement defaultDispatcher = DispatcherDefaults.defaultDispatcher;
        // A new task is launched for every click, so rapid clicks can run several tasks at once.
        SectionPayloadReader.launch(scope, DispatcherHolder.background, null, new Debug141Fragment$initViews$3$1(target, null), 2);
    }
}
