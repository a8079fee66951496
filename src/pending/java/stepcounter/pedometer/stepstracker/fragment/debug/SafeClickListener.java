package stepcounter.pedometer.stepstracker.fragment.debug;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import unnamed.BaseClickListener;
import unnamed.ContextElement;
import unnamed.DebugFragment;
import unnamed.DispatcherDefaults;
import unnamed.DispatcherHolder;
import unnamed.ExploreUtils;
import unnamed.SectionPayloadReader;

public final class SafeClickListener extends BaseClickListener {
    public final int kind;
    public final DebugFragment target;
    public SafeClickListener(final DebugFragment target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        switch (kind) {
            case 0:
                if (!this.target.debugToggle) {
                    if (view != null) {
                        LifecycleCoroutineScopeImpl scope = ExploreUtils.getLifecycleScope(target);
                        ContextElement defaultDispatcher = DispatcherDefaults.defaultDispatcher;
                        SectionPayloadReader.launch(scope, DispatcherHolder.background, null, new Debug138Fragment$initViews$1$onNoDoubleClick$1$1(target, view, null), 2);
                    }
                }

                return;
        }

        SectionPayloadReader.launch(ExploreUtils.getLifecycleScope(target), null, null, new Debug138Fragment$initViews$9$onNoDoubleClick$1(target, null), 3);
    }
}
